/*
 * Raises the buy-in slider by 30 progress units, which BuyChipToggleListener's mapping makes one
 * chip unit; SeekBar clamps at its max.
 */
package com.ixnevan.customviews;

import android.view.View;

final class BuyChipPlusClickListener implements View.OnClickListener {
	final BuyChipDialogBuilder builder;

	BuyChipPlusClickListener(BuyChipDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public final void onClick(View v) {
		builder.seekBar.setProgress(builder.seekBar.getProgress() + 30);
	}
}
