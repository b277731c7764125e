package com.ixnevan.games.lottery;

import android.content.DialogInterface;

/** The header's result list: shows the picked result. */
final class HeaderResultListener implements DialogInterface.OnClickListener {
	final LotteryMainActivity activity;

	HeaderResultListener(LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showResultAt(which);
	}
}
