package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.CardException;

/** Shows a message as a bubble at the seat in the given position, or as a toast when no seat is there. */
final class SeatMessageTask implements Runnable {
	final GameActivity activity;
	final int position;
	final String message;

	SeatMessageTask(GameActivity activity, int position, String message) {
		this.activity = activity;
		this.position = position;
		this.message = message;
	}

	@Override
	public void run() {
		for (SeatGeneral seat : activity.seats.values()) {
			if (seat.position == position) {
				try {
					activity.chatController.showChatBubble(seat, message, activity.getWindowManager().getDefaultDisplay());
					return;
				} catch (CardException e) {
				}
			}
		}
		activity.showMessage(message);
	}
}
