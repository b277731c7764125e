/*
 * Holds entries shown in the platform's single-choice row layout. showItems builds an AlertDialog
 * on them, and a tap goes through ItemClickListener to the listener given here.
 */
package com.ixnevan.customviews.spinner;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;

/** The items of a ButtonSpinner; showItems opens them as a single-choice list. */
public final class SpinnerItemAdapter extends ArrayAdapter<FilterSpinnerItem> {
	final ItemSelectedListener listener;

	public SpinnerItemAdapter(Context context, ItemSelectedListener listener) {
		super(context, android.R.layout.simple_list_item_single_choice);
		this.listener = listener;
	}

	public final void showItems(int selected) {
		// selected is the checked index, or -1 for none; each call builds a new dialog.
		new AlertDialog.Builder(getContext()).setSingleChoiceItems(this, selected, new ItemClickListener(this)).show();
	}

	public final int indexOf(FilterSpinnerItem item) {
		// Returns -1 when the entry is not in the adapter.
		return getPosition(item);
	}
}
