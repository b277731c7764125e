package com.ixnevan.games.songbai.phom.core;

import com.ixnevan.utils.CardException;

/** A card view that cards can be dropped on. */
public interface CardViewCallback {
	void receiveCard(PhomCard card, int sound) throws CardException;

	void highlightTarget(int sound);
}
