package com.ixnevan.customviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.object.Player;
import com.ixnevan.us.dev3221.R;

/**
 * A seat at the table: its client position, the server's index for it, the player sitting in it,
 * and the window points where the table's controllers place cards, bubbles and alerts.
 */
public class SeatGeneral extends RelativeLayout {
	public int position;
	public int serverIndex;
	public Player player;
	protected final ImageView avatarView;

	public SeatGeneral(Context context) {
		super(context);
		avatarView = new ImageView(context);
		avatarView.setImageResource(R.drawable.seat_avatar);
		addView(avatarView, new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.player_background_width),
				getResources().getDimensionPixelOffset(R.dimen.player_background_height)));
	}

	public final int getPosition() {
		return position;
	}

	public boolean isOwnSeat() {
		return false;
	}

	public final int[] getAvatarLocation() {
		return locationOf(avatarView);
	}

	public final int[] getCenterLocation() {
		int[] location = getAvatarLocation();
		location[0] += avatarView.getWidth() / 2;
		location[1] += avatarView.getHeight() / 2;
		return location;
	}

	protected static int[] locationOf(View view) {
		int[] location = new int[2];
		view.getLocationInWindow(location);
		return location;
	}
}
