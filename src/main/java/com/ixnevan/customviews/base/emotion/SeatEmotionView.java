package com.ixnevan.customviews.base.emotion;

import android.content.Context;
import android.widget.ImageView;

/** An emotion shown over a seat. */
public final class SeatEmotionView extends ImageView {
	public SeatEmotionView(Context context) {
		super(context);
	}
}
