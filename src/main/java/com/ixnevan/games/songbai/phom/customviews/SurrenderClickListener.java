package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.us.dev3221.R;

final class SurrenderClickListener implements View.OnClickListener {
	final GameActionControls controls;

	SurrenderClickListener(GameActionControls controls) {
		this.controls = controls;
	}

	@Override
	public void onClick(View view) {
		controls.select(R.id.habai);
	}
}
