package com.ixnevan.customviews.game;

import android.content.Context;
import android.widget.ImageView;

/** A table effect: the image of the effect's drawable id. */
public final class GameEffectView extends ImageView {
	public GameEffectView(Context context, int effect) {
		super(context);
		setImageResource(effect);
	}
}
