/*
 * Maps a clicked tab to its panel and marks only that tab as selected. When that panel differs
 * from activity.currentView, it swaps the visible panel through GameActivity.switchViews.
 */
package com.ixnevan.games;

import android.view.View;
import android.widget.Button;

/** The chat dialog's tabs: templates, history (refilled each time) and emotions. */
final class ChatTabListener implements View.OnClickListener {
	final GameActivity activity;
	final Button[] tabs;
	final View templates;
	final View emotions;

	ChatTabListener(GameActivity activity, Button template, Button history, Button emotion, View templates, View emotions) {
		this.activity = activity;
		// The order matters: index 0 is templates and index 2 is emotions; any other clicked view
		// falls to history.
		this.tabs = new Button[] {template, history, emotion};
		this.templates = templates;
		this.emotions = emotions;
	}

	@Override
	public void onClick(View view) {
		View target = view == tabs[0] ? templates : view == tabs[2] ? emotions : activity.chatHistoryScroll;
		for (Button tab : tabs)
			tab.setSelected(tab == view);
		if (target == activity.chatHistoryScroll)
			GameActivity.showChatHistory(activity, activity.chatHistoryScroll, activity.chatController.getHistory());
		if (target != activity.currentView)
			GameActivity.switchViews(activity, activity.currentView, target);
	}
}
