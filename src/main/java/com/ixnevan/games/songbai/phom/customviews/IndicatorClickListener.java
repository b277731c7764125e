/*
 * Turns every click on its view into one call to the controller's listener, onCenterCardClicked,
 * ignoring which view was clicked.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

class IndicatorClickListener implements View.OnClickListener {
	final GameCardControllerPhom controller;

	IndicatorClickListener(GameCardControllerPhom controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View view) {
		controller.listener.onCenterCardClicked();
	}
}
