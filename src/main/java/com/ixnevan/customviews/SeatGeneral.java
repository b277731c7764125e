package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.object.Player;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.CashFormatter;

import java.util.Observable;
import java.util.Observer;

/**
 * A seat at the table: its client position, the server's index for it, the player sitting in it,
 * and the window points where the table's controllers place cards, bubbles and alerts. It shows the
 * player's name, money and status, and a turn countdown whose end it tells its observers.
 */
public class SeatGeneral extends RelativeLayout {
	public int position;
	public int serverIndex;
	public Player player;
	/** Whether the player takes part in the running round. */
	public boolean inGame;
	/** Whether the player owns the table, who may send others away between rounds. */
	public boolean owner;
	protected final ImageView avatarView;
	private final TextView label;
	private final ProgressView countdown;
	private final SeatObservable observable = new SeatObservable();
	private String name = "";
	private long money;
	private String status = "";

	public SeatGeneral(Context context) {
		super(context);
		avatarView = new ImageView(context);
		avatarView.setImageResource(R.drawable.seat_avatar);
		int width = getResources().getDimensionPixelOffset(R.dimen.player_background_width);
		int height = getResources().getDimensionPixelOffset(R.dimen.player_background_height);
		addView(avatarView, new LayoutParams(width, height));
		countdown = new ProgressView(context, this);
		LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
		params.topMargin = height - getResources().getDimensionPixelOffset(R.dimen.dimen10);
		addView(countdown, params);
		label = new TextView(context);
		label.setTextColor(Color.WHITE);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = width;
		addView(label, params);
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

	public final void setInfo(String name, long money) {
		this.name = name;
		setMoney(money);
	}

	public final void setMoney(long money) {
		this.money = money;
		showLabel();
	}

	public final void setStatus(String status) {
		this.status = status;
		showLabel();
	}

	private void showLabel() {
		label.setText(name + "\n" + CashFormatter.format(money) + (status.length() > 0 ? "\n" + status : ""));
	}

	public final boolean isInGame() {
		return inGame;
	}

	public final boolean canKick() {
		return owner;
	}

	/** The length of a whole turn, in milliseconds. */
	public final void setTimeout(long timeout) {
		countdown.setMax((int) timeout);
	}

	public final void startCountdown(int seconds) {
		countdown.start(seconds * 1000);
	}

	public void reset() {
		countdown.stop();
	}

	/** Deselects the seat's chosen cards, if it has any. */
	public void clearSelection() {
	}

	public final void addObserver(Observer observer) {
		observable.addObserver(observer);
	}

	public final void removeObserver(Observer observer) {
		observable.deleteObserver(observer);
	}

	final void onCountdownEnd() {
		observable.changed(this);
	}

	private static final class SeatObservable extends Observable {
		void changed(SeatGeneral seat) {
			setChanged();
			notifyObservers(seat);
		}
	}
}
