/*
 * A click opens the activity's chat dialog; which view was clicked does not matter.
 */
package com.ixnevan.games;

import android.view.View;

final class ChatClickListener implements View.OnClickListener {
	final GameActivity activity;

	ChatClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showChatDialog();
	}
}
