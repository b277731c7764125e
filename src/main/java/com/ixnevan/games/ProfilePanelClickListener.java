package com.ixnevan.games;

import android.view.View;

/** A tap beside the profile's content closes the panel. */
final class ProfilePanelClickListener implements View.OnClickListener {
	final GameActivity activity;

	ProfilePanelClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.profilePanel.close();
	}
}
