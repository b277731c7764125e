/*
 * Click handler that opens the add-template dialog. It passes on the chat dialog, the template
 * columns and the chat editor it was built with, so the new dialog can work with the chat dialog
 * still open.
 */
package com.ixnevan.games;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnevan.customviews.EditTextWithClear;

final class AddTemplateListener implements View.OnClickListener {
	final GameActivity activity;
	final Dialog chatDialog;
	final LinearLayout[] columns;
	final EditTextWithClear chatEditor;

	AddTemplateListener(GameActivity activity, Dialog chatDialog, LinearLayout[] columns, EditTextWithClear chatEditor) {
		this.activity = activity;
		this.chatDialog = chatDialog;
		this.columns = columns;
		this.chatEditor = chatEditor;
	}

	@Override
	public void onClick(View view) {
		GameActivity.showAddTemplateDialog(activity, chatDialog, columns, chatEditor);
	}
}
