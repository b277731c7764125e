package com.ixnevan.customviews;

import android.view.View;

/**
 * dismiss() does not fire OnCancelListener, so the cancel callback is called directly. Does
 * nothing when not cancelable.
 */
final class BackgroundDismissListener implements View.OnClickListener {
	final CloseTopDialogBuilder builder;
	final ChatDialog dialog;

	BackgroundDismissListener(CloseTopDialogBuilder builder, ChatDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (this.builder.cancelable) {
			dialog.dismiss();
			if (this.builder.cancelListener != null)
				this.builder.cancelListener.onCancel(dialog);
		}
	}
}
