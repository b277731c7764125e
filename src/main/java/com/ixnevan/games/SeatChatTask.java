/*
 * Looks the message up as an emotion code before treating it as text, so a code sent as chat
 * appears as an image rather than a bubble.
 */
package com.ixnevan.games;

import android.util.Pair;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.customviews.emotion.EmotionRepository;
import com.ixnevan.utils.CardException;
import com.ixnevan.utils.Logger;

/** Shows a chat message over its sender's seat: an emotion's code as its image, other text as a bubble. */
final class SeatChatTask implements Runnable {
	final GameActivity activity;
	final SeatGeneral seat;
	final String message;

	SeatChatTask(GameActivity activity, SeatGeneral seat, String message) {
		this.activity = activity;
		this.seat = seat;
		this.message = message;
	}

	@Override
	public void run() {
		// The three sets are searched in order and the first map holding the message as a key
		// wins, e.g. ":e25:" is found in set 1.
		for (int set = 0; set < 3; set++) {
			Pair<Integer, Integer> emotion = EmotionRepository.getInstance().getEmotions(set).get(message);
			if (emotion != null) {
				// Only the pair's first value, the image resource, is passed on.
				activity.chatController.showEmotion(seat, emotion.first);
				return;
			}
		}
		try {
			// The bubble is placed using the default display; if it throws a CardException, that
			// is logged and nothing is shown.
			activity.chatController.showChatBubble(seat, message, activity.getWindowManager().getDefaultDisplay());
		} catch (CardException e) {
			Logger.error("GameActivity", e.getMessage(), e);
		}
	}
}
