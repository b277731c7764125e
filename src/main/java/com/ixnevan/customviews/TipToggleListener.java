/*
 * Makes a group of toggle buttons act as single-choice presets for a vertical seek bar. Checking
 * one unchecks the previous one and jumps the bar to a progress derived from the button's index
 * and from the owner's chip amounts and scale.
 */
package com.ixnevan.customviews;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.Logger;

final class TipToggleListener implements CompoundButton.OnCheckedChangeListener {
    final VerticalSeekBarWithTips tips;
    final int index;

    TipToggleListener(VerticalSeekBarWithTips tips, int index) {
        this.tips = tips;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the previous button fires its own listener, which clears selectedButton
        // before this one is recorded below.
        if (tips.selectedButton != null) {
            tips.selectedButton.setChecked(false);
        }
        if (isChecked) {
            tips.selectedButton = (ToggleButton) buttonView;
            int progress;

            // Index 0 jumps to the top of the bar.
            if (index == 0) {
                progress = tips.seekBar.getMax();

            } else if (index == 1) {
                // The pot's distance above minChip, in chipStep units, times the scale. Pot 500,
                // min 100, step 100, scale 10 gives 4 * 10 = 40.
                progress = (int) ((tips.potAmount - tips.minChip) / tips.chipStep * tips.progressScale);

            } else {
                // The button with the minimum-raise id always maps to the bottom.
                if (tips.raiseButtonIds[index] == R.id.raise_bar_min_btn) {
                    progress = 0;
                } else {
                    // Targets (5 - index) multiples of minChip, measured above minChip. Index 3
                    // with min 100, step 100 and scale 10 gives (200 - 100) / 100 * 10 = 10.
                    progress = (int) (((5 - index) * tips.minChip - tips.minChip) / tips.chipStep * tips.progressScale);
                }
            }

            Logger.debug("VerticalSeekBar", "Set progress: progress: " + progress + ", blind: " + tips.chipStep + ", smooth: " + tips.progressScale);

            tips.seekBar.setProgress(progress);

        } else {
            // Unchecking the selected button leaves none selected, and the bar stays where it is.
            tips.selectedButton = null;
        }
    }
}
