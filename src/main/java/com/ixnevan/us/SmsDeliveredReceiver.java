/*
 * Checks each received broadcast's result code: only RESULT_OK shows the delivered message through
 * the friend list screen, and any other code shows nothing.
 */
package com.ixnevan.us;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnevan.us.dev3221.R;

/** Tells the user that the free-chip SMS reached the contact. */
final class SmsDeliveredReceiver extends BroadcastReceiver {
	final FriendListActivity activity;

	SmsDeliveredReceiver(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (getResultCode() == Activity.RESULT_OK)
			activity.showMessage(activity.getString(R.string.send_freechip_sms_delivered));
	}
}
