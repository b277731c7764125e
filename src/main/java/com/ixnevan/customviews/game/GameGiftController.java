package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.us.dev3221.R;

/** The table's gift layer: a gift flies from its sender's seat to a receiver's and stays there a few seconds. */
public final class GameGiftController extends RelativeLayout {
	private static final int SHOW_MILLIS = 3000;

	public GameGiftController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** from may be null, a sender without a seat: the gift then comes from the table's centre. */
	public void showGift(SeatGeneral from, SeatGeneral to, String url) {
		ImageView gift = new ImageView(getContext());
		gift.setImageResource(R.drawable.gift);
		gift.setContentDescription(url);
		int[] origin = new int[2];
		getLocationInWindow(origin);
		int[] end = to.getCenterLocation();
		int[] start = from == null ? new int[] {origin[0] + getWidth() / 2, origin[1] + getHeight() / 2} : from.getCenterLocation();
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(end[0] - origin[0], end[1] - origin[1], 0, 0);
		addView(gift, params);
		TranslateAnimation flight = new TranslateAnimation(start[0] - end[0], 0, start[1] - end[1], 0);
		flight.setDuration(500);
		gift.startAnimation(flight);
		postDelayed(new RemoveGiftRunnable(this, gift), SHOW_MILLIS);
	}
}
