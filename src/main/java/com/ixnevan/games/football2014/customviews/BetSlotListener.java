package com.ixnevan.games.football2014.customviews;

import com.ixnevan.games.football2014.BetGroup;
import com.ixnevan.games.football2014.BetItem;

/** Told of a tap on a bet slot of the match screen. */
public interface BetSlotListener {
	void onBetSlotClick(BetGroup group, BetItem item);
}
