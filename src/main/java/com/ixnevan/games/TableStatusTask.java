/*
 * Shows one status line on the table's info view and enables or disables the view.
 */
package com.ixnevan.games;

import org.json.JSONArray;

/** The table's status line: [enabled, text]. */
final class TableStatusTask implements Runnable {
	final GameActivity activity;
	final boolean enabled;
	final JSONArray data;

	TableStatusTask(GameActivity activity, boolean enabled, JSONArray data) {
		this.activity = activity;
		this.enabled = enabled;
		this.data = data;
	}

	@Override
	public void run() {
		// The text is read from index 1 of the array, and optString gives an empty string when it
		// is missing; index 0 is not read, and the separate enabled flag is used instead.
		activity.tableInfo.setText(data.optString(1));
		activity.tableInfo.setEnabled(enabled);
	}
}
