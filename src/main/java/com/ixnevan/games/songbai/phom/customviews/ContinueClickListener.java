/*
 * Passes the clicked view's id to the controls, as ActionClickListener does.
 */
package com.ixnevan.games.songbai.phom.customviews;

import com.ixnevan.customviews.base.GameActionControls;

final class ContinueClickListener extends ActionClickListener {
	ContinueClickListener(GameActionControls controls) {
		super(controls);
	}
}
