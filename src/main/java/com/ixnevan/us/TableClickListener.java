/*
 * Each table row gets a listener holding its table id; a tap joins that table in the lobby's
 * current game, with fixed extra arguments.
 */
package com.ixnevan.us;

import android.view.View;

/** Joins the tapped table. */
final class TableClickListener implements View.OnClickListener {
	final LobbyActivity_3_2_19 activity;
	final String tableId;

	TableClickListener(LobbyActivity_3_2_19 activity, String tableId) {
		this.activity = activity;
		this.tableId = tableId;
	}

	@Override
	public void onClick(View view) {
		activity.joinTable(activity.gameItem.getGameId(), tableId, -1, true, 0);
	}
}
