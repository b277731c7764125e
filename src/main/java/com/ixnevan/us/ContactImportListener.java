package com.ixnevan.us;

import com.ixnevan.games.model.Friend;
import com.ixnevan.network.SessionManager;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.utils.contacts.ContactImportTask;

import java.util.Vector;

import org.json.JSONArray;

/** Hands the phone's contacts (name and phone) to the server; its reply ends the progress. */
final class ContactImportListener implements ContactImportTask.Listener {
	final FriendListActivity activity;

	ContactImportListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContactsRead(Vector<Friend> contacts) {
		JSONArray list = new JSONArray();
		for (Friend contact : contacts)
			list.put(FriendsService.data("name", contact.displayName, "phone", contact.id));
		SessionManager.getInstance().send(ServerActions.IMPORT_CONTACTS, FriendsService.data("contacts", list),
				activity.friendsCallback);
	}
}
