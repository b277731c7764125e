/*
 * Tracks two signals: finger contact from touch events, and the time of the last scroll change.
 * isScrolling combines them, so a fling after the finger lifts still counts as scrolling.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/** A horizontal scroll view that tells whether it is scrolling: touched, or moved in the last 100 ms. */
public class iHorizontalScrollView extends HorizontalScrollView {
	/**
	 * Both fields are volatile, so a read from another thread sees the latest write.
	 */
	private volatile boolean touched;
	private volatile long lastScroll;

	public iHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isScrolling() {
		// Example: a scroll change at 1000 ms still counts as scrolling at 1099 ms, but not at
		// 1100 ms.
		return touched || SystemClock.uptimeMillis() - lastScroll < 100;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// Any action other than up or cancel, such as down or move, marks the view touched.
		touched = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		return super.onTouchEvent(event);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		lastScroll = SystemClock.uptimeMillis();
	}
}
