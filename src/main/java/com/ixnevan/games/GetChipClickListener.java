package com.ixnevan.games;

import android.content.Intent;
import android.view.View;

import billing.PurchaseActivity;

/** Opens the chip purchase; its answer comes back to onActivityResult as request 10000. */
final class GetChipClickListener implements View.OnClickListener {
	final GameActivity activity;

	GetChipClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityForResult(new Intent(activity, PurchaseActivity.class), 10000);
	}
}
