package com.ixnevan.customviews.homenotification;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevan.object.NotificationData;

/** A notification's line in a panel; run() takes it out again. */
public abstract class NotificationItem extends TextView implements Runnable {
	/** How long the panel shows it, in seconds. */
	protected int displayTime = 5;

	protected NotificationItem(Context context) {
		super(context);
	}

	public void setData(NotificationData data) {
		setText(data.title);
	}

	@Override
	public void run() {
		((ViewGroup) getParent()).removeView(this);
	}
}
