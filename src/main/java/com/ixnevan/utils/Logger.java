/*
 * Thin static wrappers over android.util.Log: debug goes to Log.d, info and the two-argument log
 * to Log.i, log with a Throwable to Log.w, and error to Log.e.
 */
package com.ixnevan.utils;

import android.util.Log;

/** Writes to the Android log under the caller's tag. */
public final class Logger {
	private Logger() {
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void log(String tag, String msg, Throwable t) {
		Log.w(tag, msg, t);
	}

	public static void error(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
