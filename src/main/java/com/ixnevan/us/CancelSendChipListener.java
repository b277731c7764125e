package com.ixnevan.us;

final class CancelSendChipListener extends ImportDeclineListener {
	CancelSendChipListener(FriendListActivity activity) {
		super(activity);
	}
}
