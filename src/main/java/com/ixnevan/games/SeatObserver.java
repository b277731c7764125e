package com.ixnevan.games;

import java.util.Observable;
import java.util.Observer;

/** A seat's countdown ran out: the table waits for the server's next move. */
final class SeatObserver implements Observer {
	final GameActivity activity;

	SeatObserver(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable seat, Object data) {
		activity.onTimerTick();
	}
}
