/*
 * Counts down one second in tenth-of-second ticks, logging each tick, then makes the owner's
 * progress view visible.
 */
package com.ixnevan.customviews;

import android.os.CountDownTimer;
import android.view.View;

import com.ixnevan.utils.Logger;

final class ButtonProgressTimer extends CountDownTimer {
    final ButtonProgress progress;

    ButtonProgressTimer(ButtonProgress progress){
        // One-second total with 100 ms ticks, so onTick fires about ten times before onFinish.
        super(1000L, 100L);
        this.progress = progress;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Logger.info("", "ProgressTiem start");
    }

    @Override
    public final void onFinish() {
        progress.progressView.setVisibility(View.VISIBLE);
    }
}
