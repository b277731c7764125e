/*
 * Keeps the table's chat history and shows short-lived views over the seats: the subclass builds a
 * bubble or emotion image for the seat, it is added to this layer, and a RemoveChatViewRunnable
 * for it is posted SHOW_MILLIS later. Messages enter the history only through addMessage; showing
 * a bubble does not record it.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.emotion.SeatEmotionView;
import com.ixnevan.utils.CardException;

import java.util.ArrayList;

/**
 * The table's chat layer: the history, and bubbles and emotions over the seats for a few seconds.
 * Subclasses place them per seat position.
 */
public abstract class GameChatController extends RelativeLayout {
	/**
	 * Delay before the removal runnable runs, in milliseconds; bubbles and emotions share it.
	 */
	private static final int SHOW_MILLIS = 3000;
	private final ArrayList<com.ixnevan.object.ChatMessage> history = new ArrayList<com.ixnevan.object.ChatMessage>();

	public GameChatController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected abstract ChatMessage createChatMessage(SeatGeneral seat, Display display);

	protected abstract SeatEmotionView createEmotionView(SeatGeneral seat);

	public final void addMessage(String userId, String message) {
		history.add(new com.ixnevan.object.ChatMessage(0, userId, message));
	}

	public final ArrayList<com.ixnevan.object.ChatMessage> getHistory() {
		// Returns the live list itself, so callers see messages added later.
		return history;
	}

	public final void showChatBubble(SeatGeneral seat, String message, Display display) throws CardException {
		// A null seat raises CardException before any view is built or added.
		if (seat == null)
			throw new CardException("no seat to show a chat bubble at");
		ChatMessage bubble = createChatMessage(seat, display);
		bubble.setText(message);
		addView(bubble);
		// Each bubble gets its own runnable, so several bubbles can be shown at once, each on its
		// own 3000 ms delay.
		postDelayed(new RemoveChatViewRunnable(this, bubble), SHOW_MILLIS);
	}

	/** Shows the emotion image emotion (a drawable id) over seat. */
	public final void showEmotion(SeatGeneral seat, int emotion) {
		SeatEmotionView view = createEmotionView(seat);
		view.setImageResource(emotion);
		addView(view);
		postDelayed(new RemoveChatViewRunnable(this, view), SHOW_MILLIS);
	}
}
