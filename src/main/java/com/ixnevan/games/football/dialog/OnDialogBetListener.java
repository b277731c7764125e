package com.ixnevan.games.football.dialog;

/** Told the bet chosen in a BetDialogBuilder dialog: the selected choice and the amount. */
public interface OnDialogBetListener {
	void onBet(String choice, long chip);
}
