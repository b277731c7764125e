package com.ixnevan.games.songbai.phom.customviews;

import com.ixnevan.customviews.base.GameActionControls;

final class TakeClickListener extends ActionClickListener {
	TakeClickListener(GameActionControls controls) {
		super(controls);
	}
}
