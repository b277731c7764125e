package com.ixnevan.customviews.base.emotion;

import android.content.Context;
import android.widget.ImageView;

/** An emotion shown over a seat. */
public final class EmotionView2 extends ImageView {
	public EmotionView2(Context context) {
		super(context);
	}
}
