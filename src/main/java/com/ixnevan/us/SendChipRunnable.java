/*
 * Holds one invite target, so the friend list screen can show the send-chip confirmation for it
 * when this runs.
 */
package com.ixnevan.us;

import com.ixnevan.games.model.InviteTarget;

final class SendChipRunnable implements Runnable {
	final FriendListActivity activity;
	final InviteTarget recipient;

	SendChipRunnable(FriendListActivity activity, InviteTarget recipient) {
		this.activity = activity;
		this.recipient = recipient;
	}

	@Override
	public final void run() {
		activity.showSendChipConfirm(recipient);
	}
}
