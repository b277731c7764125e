package com.ixnevan.games.songbai.phom.customviews;

import com.ixnevan.customviews.base.GameActionControls;

final class ShowClickListener extends ActionClickListener {
	ShowClickListener(GameActionControls controls) {
		super(controls);
	}
}
