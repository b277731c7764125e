package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CloseKeyboardListener implements View.OnClickListener {
	final CloseTopDialogBuilder builder;
	final ChatDialog dialog;

	CloseKeyboardListener(CloseTopDialogBuilder builder, ChatDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The keyboard is hidden first. A null focus or other failure is swallowed, so the close
		// callback below still runs.
		try {
			InputMethodManager inputManager = (InputMethodManager) this.builder.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputManager != null)
				inputManager.hideSoftInputFromWindow(dialog
						.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
		}

		this.builder.closeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
	}
}
