package com.ixnevan.customviews.base;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.SeatGeneral;

/** Ends a card's flight: the flying view goes and the seat's callback is told. */
final class CardArrivalListener implements Animation.AnimationListener, Runnable {
	final GameCardController owner;
	final View cardView;
	final SeatGeneral seat;
	final SeatCallback callback;

	CardArrivalListener(GameCardController owner, View cardView, SeatGeneral seat, SeatCallback callback) {
		this.owner = owner;
		this.cardView = cardView;
		this.seat = seat;
		this.callback = callback;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// A view leaves its parent only after the drawing pass that ended its animation.
		owner.container.post(this);
	}

	@Override
	public void run() {
		cardView.clearAnimation();
		owner.container.removeView(cardView);
		if (callback != null)
			callback.onComplete(seat.player.userId);
	}
}
