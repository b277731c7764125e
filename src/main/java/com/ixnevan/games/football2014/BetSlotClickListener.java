package com.ixnevan.games.football2014;

import android.view.View;

import com.ixnevan.games.football2014.customviews.BetSlotListener;

/** Hands the slot's group and item to its listener when its button is tapped. */
final class BetSlotClickListener implements View.OnClickListener {
	final BetSlotHolder holder;
	final BetSlotListener listener;

	BetSlotClickListener(BetSlotHolder holder, BetSlotListener listener) {
		this.holder = holder;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		listener.onBetSlotClick(holder.betGroup, holder.betItem);
	}
}
