package com.ixnevan.games;

import android.app.Dialog;

import com.ixnevan.games.customviews.OnEmotionSelectListener;

/** Sends the chosen emotion's code as a chat message and closes the chat dialog. */
final class EmotionListener implements OnEmotionSelectListener {
	final GameActivity activity;
	final Dialog dialog;

	EmotionListener(GameActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onEmotionSelected(String code) {
		GameActivity.sendTemplateChat(activity, code);
		dialog.dismiss();
	}
}
