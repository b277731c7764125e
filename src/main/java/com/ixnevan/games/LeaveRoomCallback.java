/*
 * Acts on the reply to leaving the room: after the base run ends the waiting, own money is taken
 * from the reply's "ok" object and the table is left.
 */
package com.ixnevan.games;

import com.ixnevan.network.request.ServerActions;

final class LeaveRoomCallback extends RequestCallback {
	LeaveRoomCallback(GameActivity activity) {
		super(activity, ServerActions.LEAVE_ROOM);
	}

	@Override
	public void run() {
		super.run();
		activity.setOwnMoney(reply.data.optJSONObject("ok").optLong("money"));
		activity.onLeaveTable();
	}
}
