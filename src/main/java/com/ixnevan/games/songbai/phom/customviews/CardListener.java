package com.ixnevan.games.songbai.phom.customviews;

/** The table screen's receiver of taps on the centre card's indicator, which draw a card. */
public interface CardListener {
	void onCenterCardClicked();
}
