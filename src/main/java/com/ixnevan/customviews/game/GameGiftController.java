package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.us.dev3221.R;

/** The table's gift layer: a gift shows on its receiver's seat for a few seconds. */
public final class GameGiftController extends RelativeLayout {
	private static final int SHOW_MILLIS = 3000;

	public GameGiftController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** from, the sender's seat, is null when the sender has none. */
	public void showGift(SeatGeneral from, SeatGeneral to, String url) {
		ImageView gift = new ImageView(getContext());
		gift.setImageResource(R.drawable.gift);
		gift.setContentDescription(url);
		int[] origin = new int[2];
		getLocationInWindow(origin);
		int[] at = to.getCenterLocation();
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(at[0] - origin[0], at[1] - origin[1], 0, 0);
		addView(gift, params);
		gift.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_show));
		postDelayed(new RemoveGiftRunnable(this, gift), SHOW_MILLIS);
	}
}
