/*
 * Shows an overlay exactly as ShowAlertExpTask does, under its own name.
 */
package com.ixnevan.games;

import android.view.View;

final class ShowEffectTask extends ShowAlertExpTask {
	ShowEffectTask(GameActivity activity, View view) {
		super(activity, view);
	}
}
