package com.ixnevan.customviews.homenotification;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A panel of notifications, each shown for its display time. */
public final class HomeNotification extends LinearLayout {
	public HomeNotification(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void addNotification(NotificationItem item) {
		addView(item);
		postDelayed(item, item.displayTime * 1000L);
	}
}
