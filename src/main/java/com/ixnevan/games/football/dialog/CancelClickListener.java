/*
 * Closes the bet dialog without betting; the bet listener is not called from this class.
 */
package com.ixnevan.games.football.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final BetDialogBuilder builder;
	final FullScreenDialog dialog;

	CancelClickListener(BetDialogBuilder builder, FullScreenDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
