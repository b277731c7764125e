/*
 * Passes the clicked view's id to the controls, with ActionClickListener's behaviour unchanged.
 */
package com.ixnevan.games.songbai.phom.customviews;

import com.ixnevan.customviews.base.GameActionControls;

final class DrawClickListener extends ActionClickListener {
	DrawClickListener(GameActionControls controls) {
		super(controls);
	}
}
