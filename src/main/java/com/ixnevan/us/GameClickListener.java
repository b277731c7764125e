package com.ixnevan.us;

import android.view.View;

import com.ixnevan.object.HomeGalleryItem;

/** Opens the lobby of the game whose button is tapped. */
final class GameClickListener implements View.OnClickListener {
	final HomeActivity activity;

	GameClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openLobby((HomeGalleryItem) view.getTag());
	}
}
