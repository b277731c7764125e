package com.ixnevan.us;

import android.content.Intent;
import android.view.View;

import com.ixnevan.us.dev3221.R;

/** Opens the friend list in its free-chip mode (2): free chips for inviting friends by SMS. */
final class FreeChipClickListener implements View.OnClickListener {
	final LobbyActivity_3_2_19 activity;

	FreeChipClickListener(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, FriendListActivity.class);
		intent.putExtra("com.ixnevan.friendlistactivity.mode", 2);
		intent.putExtra("com.ixnevan.friendlistactivity.sms_format", activity.getString(R.string.send_freechip_sms_format));
		activity.startActivity(intent);
	}
}
