package com.ixnevan.us;

import android.view.View;
import android.widget.AdapterView;

/** Lists the chosen bet level's tables, or all for the first item. */
final class SliderItemClickListener implements AdapterView.OnItemClickListener {
	final LobbyActivity_3_2_19 activity;

	SliderItemClickListener(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		parent.setSelection(position);
		activity.updateRoomList();
	}
}
