package com.flurry.android;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics service, which is not rebuilt here: a() logs an event (its name
 * and parameters); this stand-in sends nothing.
 */
public final class t {
	private t() {
	}

	public static void a(String name, Map<String, String> params) {
	}
}
