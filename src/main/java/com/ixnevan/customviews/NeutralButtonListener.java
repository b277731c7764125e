package com.ixnevan.customviews;

import android.view.View;

final class NeutralButtonListener implements View.OnClickListener {
	final CloseTopDialogBuilder builder;
	final ChatDialog dialog;

	NeutralButtonListener(CloseTopDialogBuilder builder, ChatDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Sends -3, the same value the close button sends. It does not dismiss.
		builder.neutralListener.onClick(dialog, -3);
	}
}
