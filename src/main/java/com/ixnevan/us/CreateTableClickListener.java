package com.ixnevan.us;

import android.view.View;

import com.ixnevan.network.request.ServerActions;

/** Creates a table at the chosen bet level and joins it. */
final class CreateTableClickListener implements View.OnClickListener {
	final LobbyActivity_3_2_19 activity;

	CreateTableClickListener(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		TableResponseListener.request(activity, ServerActions.CREATE_TABLE);
	}
}
