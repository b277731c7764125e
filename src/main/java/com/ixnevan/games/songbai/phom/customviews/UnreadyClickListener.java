package com.ixnevan.games.songbai.phom.customviews;

import com.ixnevan.customviews.base.GameActionControls;

final class UnreadyClickListener extends ActionClickListener {
	UnreadyClickListener(GameActionControls controls) {
		super(controls);
	}
}
