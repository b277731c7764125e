/*
 * Each rule tab gets its own listener with its index. Tapping the rule already selected does
 * nothing; otherwise every tab is reset to unselected white text, the index is stored, the tabs
 * are rebuilt and the table list is requested again.
 */
package com.ixnevan.us;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/** Switches the lobby to the tapped rule's tables. */
final class RuleTabClickListener implements View.OnClickListener {
	final LobbyActivity_3_2_19 activity;
	final int index;

	RuleTabClickListener(LobbyActivity_3_2_19 activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		if (index == activity.selectedRule)
			return;
		for (int id : activity.ruleViewIds) {
			TextView tab = (TextView) activity.tabLobby.findViewById(id);
			tab.setSelected(false);
			tab.setTextColor(Color.WHITE);
		}
		activity.selectedRule = index;
		activity.setupRuleTabs();
		activity.updateRoomList();
	}
}
