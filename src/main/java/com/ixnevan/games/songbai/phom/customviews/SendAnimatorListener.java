package com.ixnevan.games.songbai.phom.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ixnevan.customviews.base.SeatCallback;
import com.ixnevan.object.Card;

/** Lands a sent card: the flying view goes, the card joins the target seat at its slot, and the callback is told. */
class SendAnimatorListener extends AnimatorListenerAdapter {
	final GameCardControllerPhom controller;
	final View flyingCard;
	final PhomSeat seat;
	final Card card;
	final int slot;
	final SeatCallback callback;

	SendAnimatorListener(GameCardControllerPhom controller, View flyingCard, PhomSeat seat, Card card, int slot, SeatCallback callback) {
		this.controller = controller;
		this.flyingCard = flyingCard;
		this.seat = seat;
		this.card = card;
		this.slot = slot;
		this.callback = callback;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		controller.container.removeView(flyingCard);
		// The own seat takes the card into its hand; another seat shows it discard-sized (3).
		seat.addCard(card, slot, seat.isOwnSeat() ? 0 : 3);
		if (callback != null)
			callback.onComplete(seat.player.userId);
	}
}
