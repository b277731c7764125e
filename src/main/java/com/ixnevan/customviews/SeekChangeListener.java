/*
 * Keeps the slider's cash label in step with its progress: every change, by touch or by code,
 * reformats the amount for that progress and realigns the label.
 */
package com.ixnevan.customviews;

import android.widget.SeekBar;

import com.ixnevan.utils.CashFormatter;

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

	/**
	 * Touch start and stop need no handling, since onProgressChanged already covers every change.
	 */
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
