package com.ixnevan.utils;

/** Switches of the app's behaviour. */
public final class AppFlags {
	/** When set, the lobby shows no tables saved from its last visit. */
	public static boolean disableCache = false;

	private AppFlags() {
	}
}
