package com.ixnevan.customviews;

import android.widget.SeekBar;

import com.ixnevan.utils.CashFormatter;

/** Keeps the cash label showing the slider's amount and level with its thumb. */
final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
	final VerticalSeekBarWithTips tips;

	SeekChangeListener(VerticalSeekBarWithTips tips) {
		this.tips = tips;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		tips.cashLabel.setText(CashFormatter.format(tips.getCashForProgress(progress)));
		tips.alignLabel(progress);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
