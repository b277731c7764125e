package com.ixnevan.games.songbai.phom.customviews;

import com.ixnevan.customviews.base.GameActionControls;

final class SurrenderClickListener extends ActionClickListener {
	SurrenderClickListener(GameActionControls controls) {
		super(controls);
	}
}
