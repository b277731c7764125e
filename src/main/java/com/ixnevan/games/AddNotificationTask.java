/*
 * When run, adds the item to the activity's notification panel, which posts its removal after the
 * item's display time.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.homenotification.NotificationItem;

final class AddNotificationTask implements Runnable {
	final GameActivity activity;
	final NotificationItem item;

	AddNotificationTask(GameActivity activity, NotificationItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		activity.notificationPanel.addNotification(item);
	}
}
