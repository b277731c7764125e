package com.ixnevan.us;

import android.content.Intent;
import android.view.View;

/** Opens the friend list in its free-chip mode (2): free chips for inviting friends by SMS. */
final class FreeChipClickListener implements View.OnClickListener {
	final LobbyActivity_3_2_19 activity;

	FreeChipClickListener(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClassName(activity, "com.ixnevan.us.FriendListActivity");
		intent.putExtra("com.ixnevan.friendlistactivity.mode", 2);
		activity.startActivity(intent);
	}
}
