package com.ixnevan.games.football.dialog;

import com.ixnevan.customviews.spinner.FilterSpinnerItem;
import com.ixnevan.customviews.spinner.ItemSelectedListener;

/** The chosen spinner item becomes the choice the bet is placed on. */
final class SpinnerSelectListener implements ItemSelectedListener {
	final BetDialogBuilder builder;

	SpinnerSelectListener(BetDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public final void onItemSelected(FilterSpinnerItem item) {
		builder.selectedItem = item.toString();
	}
}
