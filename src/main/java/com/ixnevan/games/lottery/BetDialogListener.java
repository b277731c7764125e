package com.ixnevan.games.lottery;

import com.ixnevan.games.football.dialog.OnDialogBetListener;

/** The bet dialog's amount: the price of the bet. */
final class BetDialogListener implements OnDialogBetListener {
	final LotteryBetActivity activity;

	BetDialogListener(LotteryBetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBet(String choice, long chip) {
		activity.sendBet(chip);
	}
}
