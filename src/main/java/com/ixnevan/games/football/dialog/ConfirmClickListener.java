/*
 * Confirms the bet dialog: it closes the dialog and reports the chosen item and the amount to the
 * builder's bet listener.
 */
package com.ixnevan.games.football.dialog;

import android.view.View;
import android.widget.SeekBar;

final class ConfirmClickListener implements View.OnClickListener {
	final BetDialogBuilder builder;
	final FullScreenDialog dialog;
	final SeekBar seekBar;

	ConfirmClickListener(BetDialogBuilder builder, FullScreenDialog dialog, SeekBar seekBar) {
		this.builder = builder;
		this.dialog = dialog;
		this.seekBar = seekBar;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// The amount comes from the bar's current position through the same valueAt the label
		// uses, so the bet equals the amount shown. The choice is whatever the spinner last set.
		builder.listener.onBet(builder.selectedItem, builder.valueAt(seekBar.getProgress()));
	}
}
