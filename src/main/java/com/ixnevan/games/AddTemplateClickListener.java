package com.ixnevan.games;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixnevan.customviews.EditTextWithClear;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The add-template dialog's buttons: add and accept save the text, unless blank, among this game
 * type's templates (listed from the next opening of the chat dialog) and close both dialogs;
 * cancel closes the add dialog.
 */
final class AddTemplateClickListener implements View.OnClickListener {
	final GameActivity activity;
	final Dialog dialog;
	final Button accept;
	final Button add;
	final EditTextWithClear editor;
	final Dialog chatDialog;

	AddTemplateClickListener(GameActivity activity, Dialog dialog, InputMethodManager imm, Button accept, Button add,
			EditTextWithClear editor, LinearLayout[] columns, EditTextWithClear chatEditor, Dialog chatDialog) {
		this.activity = activity;
		this.dialog = dialog;
		this.accept = accept;
		this.add = add;
		this.editor = editor;
		this.chatDialog = chatDialog;
	}

	@Override
	public void onClick(View view) {
		String text = editor.getText().trim();
		if ((view == accept || view == add) && text.length() > 0) {
			String key = "pref_chat_template_" + activity.gameType;
			try {
				JSONArray list = new JSONArray(activity.preferences.getString(key, "[]"));
				activity.preferences.edit().putString(key, list.put(text).toString()).commit();
			} catch (JSONException e) {
				return;
			}
			chatDialog.dismiss();
		}
		dialog.dismiss();
	}
}
