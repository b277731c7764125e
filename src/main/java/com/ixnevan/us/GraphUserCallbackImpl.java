/*
 * Callback for a Facebook Graph user request, tied to the friend list screen; its completion
 * handler takes no action.
 */
package com.ixnevan.us;

import com.facebook.GraphUser;
import com.facebook.Request;
import com.facebook.Response;

final class GraphUserCallbackImpl implements Request.GraphUserCallback {
	final FriendListActivity activity;

	GraphUserCallbackImpl(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompleted(GraphUser user, Response response) {
	}
}
