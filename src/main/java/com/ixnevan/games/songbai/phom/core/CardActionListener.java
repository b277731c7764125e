package com.ixnevan.games.songbai.phom.core;

/** Told by a card view when it receives a card or is highlighted as a drop target. */
public interface CardActionListener {
	void onCardReceived(PhomCard card, int sound, int index);

	void onTargetHighlighted(int sound, int index);
}
