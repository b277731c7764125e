package com.ixnevan.us;

import android.os.AsyncTask;

import com.ixnevan.games.model.Friend;
import com.ixnevan.utils.contacts.ContactImportTask;

import java.util.Vector;

/** Lists the phone's contacts for the free-chip SMS (mode 2). */
final class FriendsAsyncTask extends AsyncTask<Void, Void, Vector<Friend>> {
	final FriendListActivity activity;

	FriendsAsyncTask(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Vector<Friend> doInBackground(Void... params) {
		return ContactImportTask.read(activity.getContentResolver());
	}

	@Override
	protected final void onPostExecute(Vector<Friend> contacts) {
		FriendListActivity.deliverFriends(activity, contacts);
	}
}
