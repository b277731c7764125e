package com.ixnevan.us;

import android.view.ViewTreeObserver;

import com.ixnevan.customviews.v2.FilterPanel;
import com.ixnevan.us.dev3221.R;

/** Once the slider bar is laid out, fills the filter panel beside it with the game's filters. */
final class SliderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LobbyActivity_3_2_19 activity;

	SliderLayoutListener(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.sliderGallery.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		activity.filterContainer = (FilterPanel) activity.findViewById(R.id.lobby_filter_panel);
		if (activity.isSpecialRuleGame())
			activity.setupFilterViewsWithSeat();
		else
			activity.setupFilterViews();
	}
}
