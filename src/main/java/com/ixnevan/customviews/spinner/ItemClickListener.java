/*
 * Closes the list dialog and hands the entry at the tapped index to the adapter's listener.
 */
package com.ixnevan.customviews.spinner;

import android.content.DialogInterface;

final class ItemClickListener implements DialogInterface.OnClickListener {
	final SpinnerItemAdapter adapter;

	ItemClickListener(SpinnerItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		adapter.listener.onItemSelected(adapter.getItem(which));
	}
}
