/*
 * Passes the clicked view's id on to the controls, unchanged from ActionClickListener.
 */
package com.ixnevan.games.songbai.phom.customviews;

import com.ixnevan.customviews.base.GameActionControls;

final class DiscardClickListener extends ActionClickListener {
	DiscardClickListener(GameActionControls controls) {
		super(controls);
	}
}
