/*
 * Handles a click exactly as IndicatorClickListener does, adding nothing.
 */
package com.ixnevan.games.songbai.phom.customviews;

final class CardCenterClickListener extends IndicatorClickListener {
	CardCenterClickListener(GameCardControllerPhom controller) {
		super(controller);
	}
}
