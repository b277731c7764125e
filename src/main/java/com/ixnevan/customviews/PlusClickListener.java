/*
 * Raises the tips slider by one progressScale step per press; the seek bar clamps the result at
 * its max.
 */
package com.ixnevan.customviews;

import android.view.View;

final class PlusClickListener implements View.OnClickListener {
	final VerticalSeekBarWithTips tips;

	PlusClickListener(VerticalSeekBarWithTips tips) {
		this.tips = tips;
	}

	@Override
	public final void onClick(View v) {
		tips.seekBar.setProgress(tips.seekBar.getProgress() + tips.progressScale);
	}
}
