/*
 * Sets a player's status on their seat, which is found by user id in the activity's seat table.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;

final class PlayerStatusTask implements Runnable {
	final GameActivity activity;
	final String userId;
	final String status;

	PlayerStatusTask(GameActivity activity, String userId, String status) {
		this.activity = activity;
		this.userId = userId;
		this.status = status;
	}

	@Override
	public void run() {
		SeatGeneral seat = activity.seats.get(userId);
		// A user id with no seat in the table is ignored, and no status is shown.
		if (seat != null)
			seat.setStatus(status);
	}
}
