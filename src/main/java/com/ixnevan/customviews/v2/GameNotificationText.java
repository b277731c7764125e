package com.ixnevan.customviews.v2;

import android.content.Context;
import android.graphics.Color;

import com.ixnevan.customviews.homenotification.NotificationItem;

/** A notification on the table: a line of text on a dark band. */
public final class GameNotificationText extends NotificationItem {
	public GameNotificationText(Context context) {
		super(context);
		setTextColor(Color.WHITE);
		setBackgroundColor(0xC0000000);
	}

	public void setDisplayTime(int seconds) {
		displayTime = seconds;
	}
}
