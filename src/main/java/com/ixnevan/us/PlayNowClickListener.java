/*
 * Each tap sends the play-now action through TableResponseListener.request, which shows progress
 * and asks for a table at the selected bet level.
 */
package com.ixnevan.us;

import android.view.View;

import com.ixnevan.network.request.ServerActions;

/** Joins the table the server picks. */
final class PlayNowClickListener implements View.OnClickListener {
	final LobbyActivity_3_2_19 activity;

	PlayNowClickListener(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		TableResponseListener.request(activity, ServerActions.PLAY_NOW);
	}
}
