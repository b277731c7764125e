package com.ixnevan.customviews;

import android.widget.CompoundButton;

final class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
	final CloseTopDialogBuilder builder;
	final ChatDialog dialog;

	CheckBoxChangeListener(CloseTopDialogBuilder builder, ChatDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked maps to BUTTON_POSITIVE (-1) and unchecked to BUTTON_NEGATIVE (-2).
		builder.checkBoxListener.onClick(dialog, isChecked ? -1 : -2);
	}
}
