/*
 * A click passes the activity to GameActivity.buildActionMenu, which builds the table's action
 * menu.
 */
package com.ixnevan.games;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
	final GameActivity activity;

	BackButtonListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		GameActivity.buildActionMenu(activity);
	}
}
