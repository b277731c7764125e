package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

final class CloseTopCancelListener implements View.OnClickListener {
	final CloseTopDialogBuilder builder;
	final ChatDialog dialog;

	CloseTopCancelListener(CloseTopDialogBuilder builder, ChatDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The dialog stays open unless closeListener closes it.
		builder.closeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
	}
}
