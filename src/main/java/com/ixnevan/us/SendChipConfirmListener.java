package com.ixnevan.us;

import android.content.DialogInterface;
import android.telephony.SmsManager;

import com.ixnevan.games.model.InviteTarget;

/** Sends the contact the free-chip SMS: the screen's sms_format, with the user's id for its %s. */
final class SendChipConfirmListener implements DialogInterface.OnClickListener {
	final FriendListActivity activity;
	final InviteTarget recipient;

	SendChipConfirmListener(FriendListActivity activity, InviteTarget recipient) {
		this.activity = activity;
		this.recipient = recipient;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String text = String.format(activity.smsFormat, activity.app.getUserInfo().userId);
		SmsManager.getDefault().sendTextMessage(recipient.id, null, text, null, activity.smsDeliveredIntent);
	}
}
