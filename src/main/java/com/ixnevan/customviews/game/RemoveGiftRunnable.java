/*
 * Posted by showGift with a delay; when run, it takes that one gift image back off the gift layer.
 */
package com.ixnevan.customviews.game;

import android.view.View;

final class RemoveGiftRunnable implements Runnable {
	final GameGiftController controller;
	final View gift;

	RemoveGiftRunnable(GameGiftController controller, View gift) {
		this.controller = controller;
		this.gift = gift;
	}

	@Override
	public void run() {
		controller.removeView(gift);
	}
}
