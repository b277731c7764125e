/*
 * Holds a statistic row's title and value views for its StatisticAdapter.
 */
package com.ixnevan.games.football;

import android.widget.TextView;

final class StatisticViewHolder {
	final StatisticAdapter adapter;
	TextView titleView;
	TextView infoView;

	StatisticViewHolder(StatisticAdapter adapter) {
		this.adapter = adapter;
	}
}
