/*
 * Builds a dialog of StatisticAdapter rows from the endings of the header's shown result. When no
 * result is shown, it only shows a message.
 */
package com.ixnevan.games.lottery;

import android.app.AlertDialog;
import android.view.View;

import com.ixnevan.games.football.StatisticAdapter;
import com.ixnevan.games.football.StatisticItem;
import com.ixnevan.us.dev3221.R;

import java.util.ArrayList;
import java.util.Collections;

/** The shown result's statistics: its numbers' last two digits, a row for each first digit, red where none came. */
final class StatisticClickListener implements View.OnClickListener {
	final LotteryMainActivity activity;

	StatisticClickListener(LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LotteryResult result = activity.resultHeader.getResult();
		if (result == null) {
			activity.showMessage(activity.getString(R.string.lottery_result_empty));
			return;
		}
		ArrayList<String> endings = new ArrayList<String>();
		// Collects the last two characters of every drawn number across all prizes; for example,
		// 12345 gives "45".
		for (String[] prize : result.numbers)
			for (String number : prize)
				endings.add(number.substring(number.length() - 2));
		// Sorting means each row lists its endings in ascending order, such as "40, 45".
		Collections.sort(endings);
		StatisticAdapter adapter = new StatisticAdapter(activity);
		// Makes exactly ten rows, one for each head from 0 to 9. A head with no ending shows "-"
		// with flag 1; every other head shows its list with flag 0.
		for (char head = '0'; head <= '9'; head++) {
			StringBuilder value = new StringBuilder();
			for (String ending : endings)
				if (ending.charAt(0) == head)
					value.append(value.length() == 0 ? "" : ", ").append(ending);
			boolean none = value.length() == 0;
			adapter.add(new StatisticItem(activity.getString(R.string.lottery_statistic_head, head), none ? "-" : value.toString(), none ? 1 : 0));
		}
		new AlertDialog.Builder(activity).setTitle(result.name + " " + result.date).setAdapter(adapter, null).show();
	}
}
