package com.ixnevan.us;

import android.view.View;

/** Opens the list of bet levels over the slider. */
final class SelectTableClickListener implements View.OnClickListener {
	final LobbyActivity_3_2_19 activity;

	SelectTableClickListener(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		LobbyActivity_3_2_19.showTablePopup(activity, view);
	}
}
