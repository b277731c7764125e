package com.ixnevan.customviews;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.ProgressBar;

/** A seat's turn countdown: a bar running down from the time left to zero; the seat hears when it ran out. */
public final class ProgressView extends ProgressBar {
	/** A turn's default length, in milliseconds. */
	public static final int TURN_DURATION = 20000;
	final SeatGeneral seat;
	private CountDownTimer timer;

	public ProgressView(Context context, SeatGeneral seat) {
		super(context, null, android.R.attr.progressBarStyleHorizontal);
		this.seat = seat;
		setMax(TURN_DURATION);
		setVisibility(INVISIBLE);
	}

	public void start(int millis) {
		stop();
		setVisibility(VISIBLE);
		setProgress(millis);
		timer = new TurnTimer(this, millis).start();
	}

	public void stop() {
		if (timer != null)
			timer.cancel();
		timer = null;
		setVisibility(INVISIBLE);
	}

	private static final class TurnTimer extends CountDownTimer {
		final ProgressView view;

		TurnTimer(ProgressView view, int millis) {
			super(millis, 250);
			this.view = view;
		}

		@Override
		public void onTick(long left) {
			view.setProgress((int) left);
		}

		@Override
		public void onFinish() {
			view.stop();
			view.seat.onCountdownEnd();
		}
	}
}
