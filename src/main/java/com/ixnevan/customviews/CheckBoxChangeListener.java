package com.ixnevan.customviews;

import android.content.DialogInterface;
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
		builder.checkBoxListener.onClick(dialog, isChecked ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
	}
}
