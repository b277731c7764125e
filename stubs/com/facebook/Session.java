package com.facebook;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's session (Facebook sign-in, a service this project can't have).
 * Nothing here opens a session: there is no active one, so no account is linked.
 */
public final class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static Session getActiveSession() {
		return null;
	}

	public final boolean isOpened() {
		return false;
	}

	/** No session changes its state here, so the callback is never called. */
	public final void addCallback(StatusCallback callback) {
	}

	public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}
