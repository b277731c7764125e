package com.ixnevan.us;

import com.ixnevan.network.request.ServerActions;

/** Sends the chosen friend a gift; the server's reply shows. */
final class SendGiftClickListener extends SendChipClickListener {
	SendGiftClickListener(FriendListActivity activity) {
		super(activity, ServerActions.GIFT_FRIEND);
	}
}
