/*
 * Each grid cell gets its own listener that holds the cell's position, and a click forwards that
 * position to the adapter's choose.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class GridItemClickListener implements View.OnClickListener {
	final LotteryGridAdapter adapter;
	final int position;

	GridItemClickListener(LotteryGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.choose(position);
	}
}
