package com.ixnevan.games;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ixnevan.us.dev3221.R;

/** Shows an overlay for two seconds; the next RemoveViewRunnable takes it away. */
class ShowAlertExpTask implements Runnable {
	final GameActivity activity;
	final View view;

	ShowAlertExpTask(GameActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		activity.overlayView = view;
		view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_show));
		activity.uiHandler.postDelayed(new RemoveViewRunnable(activity), 2000);
	}
}
