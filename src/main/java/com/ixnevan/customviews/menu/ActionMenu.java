/*
 * Wraps a SpinnerItemAdapter and registers itself as that adapter's listener. A tap in the opened
 * dialog therefore comes back here and is passed on to the listener the caller set.
 */
package com.ixnevan.customviews.menu;

import android.content.Context;

import com.ixnevan.customviews.spinner.ActionMenuItem;
import com.ixnevan.customviews.spinner.FilterSpinnerItem;
import com.ixnevan.customviews.spinner.ItemSelectedListener;
import com.ixnevan.customviews.spinner.SpinnerItemAdapter;

/** A menu of actions shown as a list; the chosen one goes to the item listener set. */
public final class ActionMenu implements ItemSelectedListener {
	private final SpinnerItemAdapter items;
	private ItemSelectedListener listener;

	public ActionMenu(Context context) {
		items = new SpinnerItemAdapter(context, this);
	}

	public void addItem(ActionMenuItem item) {
		items.add(item);
	}

	public void show() {
		// -1 opens the list with no entry checked.
		items.showItems(-1);
	}

	public void setOnItemClickListener(ItemSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemSelected(FilterSpinnerItem item) {
		// setOnItemClickListener must be called before a choice arrives; otherwise this call
		// throws NullPointerException.
		listener.onItemSelected(item);
	}
}
