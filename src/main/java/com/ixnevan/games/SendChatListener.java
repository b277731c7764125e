package com.ixnevan.games;

import android.app.Dialog;
import android.view.View;

import com.ixnevan.customviews.EditTextWithClear;

/** Sends the typed text, unless blank, and closes the chat dialog with an empty editor. */
final class SendChatListener implements View.OnClickListener {
	final GameActivity activity;
	final EditTextWithClear editor;
	final Dialog dialog;

	SendChatListener(GameActivity activity, EditTextWithClear editor, Dialog dialog) {
		this.activity = activity;
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		String text = editor.getText().trim();
		if (text.length() == 0)
			return;
		activity.sendQuickChat(text);
		editor.setText("");
		activity.chatText = "";
		dialog.dismiss();
	}
}
