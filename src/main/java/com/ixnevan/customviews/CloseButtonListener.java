package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

final class CloseButtonListener implements View.OnClickListener {
	final CloseTopDialogBuilder builder;
	final ChatDialog dialog;

	CloseButtonListener(CloseTopDialogBuilder builder, ChatDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// This class does not dismiss the dialog itself.
		builder.closeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
	}
}
