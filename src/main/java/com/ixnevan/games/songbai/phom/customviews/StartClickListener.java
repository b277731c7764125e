package com.ixnevan.games.songbai.phom.customviews;

import com.ixnevan.customviews.base.GameActionControls;

final class StartClickListener extends ActionClickListener {
	StartClickListener(GameActionControls controls) {
		super(controls);
	}
}
