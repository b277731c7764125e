/*
 * Rebuilds the result layout for one LotteryResult. It also holds addLine, which
 * EmptyResultRunnable uses for its own line.
 */
package com.ixnevan.games.lottery;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevan.us.dev3221.R;

/** Lists a result in the result layout: its district and date, then a line a prize. */
final class ShowResultRunnable implements Runnable {
	final LotteryMainActivity activity;
	final LotteryResult result;

	ShowResultRunnable(LotteryMainActivity activity, LotteryResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		// Clearing first means that running this a second time does not stack a second copy of the
		// lines.
		activity.resultLayout.removeAllViews();
		addLine(activity.resultLayout, result.name + " " + result.date);
		// Adds one line for each prize, with its numbers joined by " - ". For example, the numbers
		// 12345 and 67890 read "12345 - 67890" after the prize name.
		for (int index = 0; index < result.prizes.length; index++)
			addLine(activity.resultLayout, result.prizes[index] + ": " + TextUtils.join(" - ", result.numbers[index]));
	}

	static void addLine(LinearLayout layout, String text) {
		TextView line = new TextView(layout.getContext());
		line.setTextAppearance(layout.getContext(), R.style.ixneVan_Football_Bet_boldText);
		line.setText(text);
		layout.addView(line);
	}
}
