package com.ixnevan.customviews;

import android.view.View;

/**
 * Setting this listener makes the view clickable, so it absorbs its own touch events.
 */
final class EmptyClickListener implements View.OnClickListener {
	final CloseTopDialogBuilder builder;

	EmptyClickListener(CloseTopDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public final void onClick(View v) {
		// Consumes clicks on the content so they don't reach the dismissing dialog
	}
}
