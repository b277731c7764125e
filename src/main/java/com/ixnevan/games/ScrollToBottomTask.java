/*
 * Scrolls the given ScrollView to its bottom edge when run.
 */
package com.ixnevan.games;

import android.view.View;
import android.widget.ScrollView;

final class ScrollToBottomTask implements Runnable {
	final GameActivity activity;
	final ScrollView scroll;

	ScrollToBottomTask(GameActivity activity, ScrollView scroll) {
		this.activity = activity;
		this.scroll = scroll;
	}

	@Override
	public void run() {
		// FOCUS_DOWN jumps to the bottom edge and may move focus to the last focusable child.
		scroll.fullScroll(View.FOCUS_DOWN);
	}
}
