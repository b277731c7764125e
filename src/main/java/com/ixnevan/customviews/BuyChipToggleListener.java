package com.ixnevan.customviews;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

/**
 * Checking a preset unchecks the one checked before (checkedToggle, the first preset until one is
 * checked) and moves the slider to multiplier * stepChip.
 */
final class BuyChipToggleListener implements CompoundButton.OnCheckedChangeListener {
	final BuyChipDialogBuilder builder;
	final int multiplier;

	BuyChipToggleListener(BuyChipDialogBuilder builder, int multiplier) {
		this.builder = builder;
		this.multiplier = multiplier;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked)
			return;
		if (builder.checkedToggle != buttonView)
			builder.checkedToggle.setChecked(false);
		builder.checkedToggle = (ToggleButton) buttonView;
		builder.seekBar.setProgress((int) ((multiplier * builder.stepChip - builder.minChip) / builder.unit * 30));
	}
}
