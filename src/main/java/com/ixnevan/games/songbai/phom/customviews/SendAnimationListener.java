/*
 * Adapts the view-animation callbacks to SendAnimatorListener: only the end event acts, running
 * the same landing steps, so either animation kind removes the flying card, adds the card and
 * notifies.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.base.SeatCallback;
import com.ixnevan.object.Card;

/** SendAnimatorListener for the view animation that devices before API 11 use. */
final class SendAnimationListener extends SendAnimatorListener implements Animation.AnimationListener {
	SendAnimationListener(GameCardControllerPhom controller, View flyingCard, PhomSeat seat, Card card, int slot, SeatCallback callback) {
		super(controller, flyingCard, seat, card, slot, callback);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The null Animator is harmless because the inherited handler never reads its argument.
		onAnimationEnd((android.animation.Animator) null);
	}
}
