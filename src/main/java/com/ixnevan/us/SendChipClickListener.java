/*
 * Sends a server action naming the adapter's selected friend, and the shared friends callback gets
 * the reply. The one-argument constructor uses SEND_CHIP, and subclasses pass another action.
 * Nothing is sent while no friend is selected.
 */
package com.ixnevan.us;

import android.view.View;

import com.ixnevan.games.model.Friend;
import com.ixnevan.network.SessionManager;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.network.request.ServerActions;

/** Sends the chosen friend chips; the server's reply shows. */
class SendChipClickListener implements View.OnClickListener {
	final FriendListActivity activity;
	final String action;

	SendChipClickListener(FriendListActivity activity) {
		this(activity, ServerActions.SEND_CHIP);
	}

	SendChipClickListener(FriendListActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		Friend friend = activity.friendAdapter.selected;
		if (friend != null)
			SessionManager.getInstance().send(action, FriendsService.data("to", friend.id), activity.friendsCallback);
	}
}
