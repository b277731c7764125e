package com.ixnevan.games.songbai.phom.customviews;

import com.ixnevan.customviews.base.GameActionControls;

final class ReadyClickListener extends ActionClickListener {
	ReadyClickListener(GameActionControls controls) {
		super(controls);
	}
}
