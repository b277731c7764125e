package com.ixnevan.games;

import android.content.DialogInterface;

import com.ixnevan.customviews.EditTextWithClear;

/** Keeps the text typed in the closed chat dialog for its next opening. */
final class ChatCancelListener implements DialogInterface.OnCancelListener {
	final GameActivity activity;
	final EditTextWithClear editor;

	ChatCancelListener(GameActivity activity, EditTextWithClear editor) {
		this.activity = activity;
		this.editor = editor;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.chatText = editor.getText();
	}
}
