package com.ixnevan.games;

import android.app.Dialog;

/** What a template button of the chat dialog reads: the table that sends and is told the text, and the dialog it closes. */
final class QuickChatPopup {
	final GameActivity activity;
	final GameActivity callback;
	final Dialog dialog;

	QuickChatPopup(GameActivity activity, Dialog dialog) {
		this.activity = activity;
		this.callback = activity;
		this.dialog = dialog;
	}
}
