/*
 * Whenever the chat dialog closes, by cancel or otherwise, calls GameActivity.clearChatHistory for
 * the activity.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

import com.ixnevan.customviews.EditTextWithClear;

final class ChatDismissListener implements DialogInterface.OnDismissListener {
	final GameActivity activity;

	ChatDismissListener(GameActivity activity, EditTextWithClear editor) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		GameActivity.clearChatHistory(activity);
	}
}
