package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

import com.ixnevan.customviews.base.GameActionControls;

/** Hands a pressed button's action, its view id, to the controls. */
class ActionClickListener implements View.OnClickListener {
	final GameActionControls controls;

	ActionClickListener(GameActionControls controls) {
		this.controls = controls;
	}

	@Override
	public void onClick(View view) {
		controls.select(view.getId());
	}
}
