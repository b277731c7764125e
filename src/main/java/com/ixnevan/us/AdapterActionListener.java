package com.ixnevan.us;

import android.view.View;

import com.ixnevan.games.model.Friend;
import com.ixnevan.network.SessionManager;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.network.request.ServerActions;

/** A row's button: invites the friend to the table's seat (mode 1), or offers the contact an SMS (mode 2). */
final class AdapterActionListener implements View.OnClickListener {
	final FriendListActivity activity;

	AdapterActionListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View button) {
		Friend friend = (Friend) button.getTag();
		if (activity.mode == 1)
			SessionManager.getInstance().send(ServerActions.INVITE,
					FriendsService.data("to", friend.id, "position", activity.position), activity.friendsCallback);
		else
			activity.postSendChipConfirm(friend);
	}
}
