/*
 * When run, removes the one view given at construction from the owner controller.
 */
package com.ixnevan.customviews.base;

import android.view.View;

final class RemoveChatViewRunnable implements Runnable {
	final GameChatController owner;
	final View view;

	RemoveChatViewRunnable(GameChatController owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void run() {
		owner.removeView(view);
	}
}
