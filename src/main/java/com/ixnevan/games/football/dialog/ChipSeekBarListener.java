/*
 * Keeps the amount label in step with the seek bar: each progress change, from the user or from
 * code, is turned into an amount by the builder's valueAt and shown formatted.
 */
package com.ixnevan.games.football.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

import com.ixnevan.utils.CashFormatter;

final class ChipSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final BetDialogBuilder builder;
	final TextView label;

	ChipSeekBarListener(BetDialogBuilder builder, TextView label) {
		this.builder = builder;
		this.label = label;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		label.setText(CashFormatter.format(builder.valueAt(progress)));
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
