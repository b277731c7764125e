/*
 * Forwards each Facebook session status change to the friend list screen with its session and
 * state; the exception is not passed on.
 */
package com.ixnevan.us;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionCallbackImpl implements Session.StatusCallback {
	final FriendListActivity activity;

	SessionCallbackImpl(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		activity.onSessionStateChanged(session, state);
	}
}
