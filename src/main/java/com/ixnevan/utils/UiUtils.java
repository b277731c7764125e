package com.ixnevan.utils;

import android.content.Context;

/** Small helpers of the screens. */
public final class UiUtils {
	private UiUtils() {
	}

	/** True when both name the same server action. */
	public static boolean matches(String action, String other) {
		return action != null && action.equals(other);
	}

	public static String getString(Context context, int resId) {
		return context.getString(resId);
	}

	public static CharSequence getText(Context context, int resId) {
		return context.getText(resId);
	}
}
