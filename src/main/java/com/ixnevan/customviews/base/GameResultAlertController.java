package com.ixnevan.customviews.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.DimenUtils;

/** Shows each seat's round result as an image centred on the seat. */
public abstract class GameResultAlertController extends RelativeLayout {
	/** As in the card controller: half the width the screen has beyond the 480 dp table. */
	protected final int horizontalOffset;

	public GameResultAlertController(Context context) {
		this(context, null);
	}

	public GameResultAlertController(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GameResultAlertController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		horizontalOffset = (getResources().getDisplayMetrics().widthPixels - DimenUtils.dpToPx(context, 480)) >> 1;
	}

	public abstract String getResultText(int result);

	public abstract void showResultAlert(int result, SeatGeneral seat, WindowManager windowManager);

	/** The window point where the alert image drawable sits centred on seat. */
	protected final int[] getAlertLocation(int drawable, SeatGeneral seat, WindowManager windowManager) {
		Drawable image = getResources().getDrawable(drawable);
		int[] location = seat.getCenterLocation();
		location[0] -= image.getIntrinsicWidth() / 2;
		location[1] -= image.getIntrinsicHeight() / 2;
		return location;
	}

	/** Shows the image at x, measured from the table's left edge, and y; the layer spans the screen, so no alert is cut off. */
	protected final void showAlert(int drawable, int x, int y) {
		ImageView alert = new ImageView(getContext());
		alert.setImageResource(drawable);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(x + horizontalOffset, y, 0, 0);
		addView(alert, params);
	}
}
