package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * An action button whose label is its child. A click starts a one-second timer after which a
 * progress view shows over it, until the button is shown or hidden again.
 */
public final class ButtonProgress extends FrameLayout {
	final ProgressBar progressView;
	private ButtonProgressTimer timer;

	public ButtonProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressView = new ProgressBar(context);
		progressView.setVisibility(GONE);
		addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	@Override
	public final boolean performClick() {
		if (timer != null)
			timer.cancel();
		timer = new ButtonProgressTimer(this);
		timer.start();
		return super.performClick();
	}

	@Override
	public final void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (timer != null)
			timer.cancel();
		progressView.setVisibility(GONE);
	}
}
