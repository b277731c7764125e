package com.ixnevan.customviews.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The lobby's slider of bet levels. */
@SuppressWarnings("deprecation")
public class MGallery extends Gallery {
	public MGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
