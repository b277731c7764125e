package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixnevan.customviews.spinner.ActionMenuItem;
import com.ixnevan.customviews.spinner.FilterSpinnerItem;
import com.ixnevan.customviews.spinner.ItemSelectedListener;
import com.ixnevan.customviews.spinner.SpinnerItemAdapter;

/**
 * A button showing the selected item; a click on it opens the item list, then reaches the click
 * listener set on the spinner. Choosing an ActionMenuItem selects it and tells the listener.
 */
public final class ButtonSpinner extends FrameLayout {
	final SpinnerItemAdapter adapter;
	final Button button;
	int selected;
	ItemSelectedListener listener;

	public ButtonSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new SpinnerItemAdapter(context, new ButtonSpinnerSelectListener(this));
		button = new Button(context);
		button.setOnClickListener(new ButtonSpinnerClickListener(this));
		button.setClickable(false);
		setClickable(true);
		addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public final void addItem(FilterSpinnerItem item) {
		adapter.add(item);
		selectPosition(selected, false);
	}

	public final void addItem(int id, String text) {
		addItem(new ActionMenuItem(id, text));
	}

	/** Shows the item at position, none when out of range, and with notify tells the listener. */
	public final void selectPosition(int position, boolean notify) {
		selected = position;
		FilterSpinnerItem item = getSelectedItem();
		button.setText(item == null ? "" : item.toString());
		if (notify && item != null && listener != null)
			listener.onItemSelected(item);
	}

	public final void setSelectedItem(FilterSpinnerItem item) {
		selectPosition(adapter.indexOf(item), false);
	}

	public final FilterSpinnerItem getSelectedItem() {
		return selected >= 0 && selected < adapter.getCount() ? adapter.getItem(selected) : null;
	}

	public final void setOnFilterSelectedListener(ItemSelectedListener listener) {
		this.listener = listener;
	}

	public final void setOnItemSelectListener(ItemSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public final boolean performClick() {
		return button.performClick() | super.performClick();
	}

	@Override
	public final void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		button.setEnabled(enabled);
	}
}
