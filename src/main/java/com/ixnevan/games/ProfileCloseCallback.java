package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.us.profile.ProfilePanelNew;

/** The profile panel closed by one of its buttons: the gift button opens the shop, kick sends the seat's player away. */
final class ProfileCloseCallback implements ProfilePanelNew.CloseCallback {
	final GameActivity activity;
	final SeatGeneral seat;

	ProfileCloseCallback(GameActivity activity, SeatGeneral seat) {
		this.activity = activity;
		this.seat = seat;
	}

	@Override
	public void onClose(int button) {
		if (button == ProfilePanelNew.GIFT)
			activity.openShop(seat);
		else if (button == ProfilePanelNew.KICK)
			activity.sendAction(ServerActions.KICK, FriendsService.data("userid", seat.player.userId));
	}
}
