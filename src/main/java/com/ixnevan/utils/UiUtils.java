package com.ixnevan.utils;

import android.app.Activity;
import android.content.Context;

import com.facebook.Session;
import com.ixnevan.customviews.LobbySidebarButton;

/** Small helpers of the screens. */
public final class UiUtils {
	private UiUtils() {
	}

	/** True when both name the same server action. */
	public static boolean matches(String action, String other) {
		return action.equals(other);
	}

	/** The app's text for a server message that names a string resource, else the message itself. */
	public static String translate(Context context, String message) {
		int id = context.getResources().getIdentifier(message, "string", context.getPackageName());
		return id == 0 ? message : context.getString(id);
	}

	public static String getString(Context context, int resId) {
		return context.getString(resId);
	}

	public static CharSequence getText(Context context, int resId) {
		return context.getText(resId);
	}

	/** Follows the state of the linked Facebook account's session, when there is one. */
	public static void initFacebookSession(Activity activity, LobbySidebarButton facebookButton, Session.StatusCallback callback) {
		Session session = Session.getActiveSession();
		if (session != null)
			session.addCallback(callback);
	}
}
