package com.ixnevan.customviews.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/** The lobby's slider of bet levels. */
@SuppressWarnings("deprecation")
public class MGallery extends Gallery {
	public MGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A tap only clicks the touched level, whose listener selects it: no scroll of the gallery's own runs on past it. */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		int position = pointToPosition((int) e.getX(), (int) e.getY());
		return position >= 0 && performItemClick(getChildAt(position - getFirstVisiblePosition()), position, getItemIdAtPosition(position));
	}
}
