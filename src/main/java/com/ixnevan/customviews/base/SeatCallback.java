package com.ixnevan.customviews.base;

/** Told when a card sent to a seat has arrived, with the id of the seat's player. */
public interface SeatCallback {
	void onComplete(String playerId);
}
