package com.ixnevan.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.ProgressBar;

/** A seat's turn countdown: a bar running down from the time left to zero; the seat hears when it ran out. */
public final class ProgressView extends ProgressBar {
	/** A turn's default length, in milliseconds. */
	public static final int TURN_DURATION = 20000;
	final SeatGeneral seat;
	private ObjectAnimator animator;

	public ProgressView(Context context, SeatGeneral seat) {
		super(context, null, android.R.attr.progressBarStyleHorizontal);
		this.seat = seat;
		setMax(TURN_DURATION);
		setVisibility(INVISIBLE);
	}

	public void start(int millis) {
		stop();
		setVisibility(VISIBLE);
		animator = ObjectAnimator.ofInt(this, "progress", millis, 0).setDuration(millis);
		animator.addListener(new CountdownEndListener(this));
		animator.start();
	}

	public void stop() {
		if (animator != null) {
			ObjectAnimator running = animator;
			animator = null;
			running.cancel();
		}
		setVisibility(INVISIBLE);
	}

	private static final class CountdownEndListener extends AnimatorListenerAdapter {
		final ProgressView view;
		boolean cancelled;

		CountdownEndListener(ProgressView view) {
			this.view = view;
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			cancelled = true;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			if (cancelled)
				return;
			view.stop();
			view.seat.onCountdownEnd();
		}
	}
}
