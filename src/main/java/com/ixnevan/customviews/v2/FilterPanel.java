/*
 * Lays filter views out in a row and hooks itself as the check listener of compound buttons and
 * radio groups added through addFilter. Every change from them goes into one callback. Views of
 * other types are added with no hook.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

/** The lobby's table filters in a row; a change of any of them is told to one listener. */
public class FilterPanel extends LinearLayout
		implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
	public interface OnChangeListener {
		void onFilterChanged();
	}

	private OnChangeListener listener;

	public FilterPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addFilter(View filter) {
		// CheckBox and RadioButton are CompoundButtons, so they take this first branch.
		if (filter instanceof CompoundButton)
			((CompoundButton) filter).setOnCheckedChangeListener(this);
		else if (filter instanceof RadioGroup)
			((RadioGroup) filter).setOnCheckedChangeListener(this);
		addView(filter);
	}

	/**
	 * Setting a listener replaces any earlier one; null turns the callback off.
	 */
	public void setOnChangeListener(OnChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		changed();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		changed();
	}

	/**
	 * With no listener set, changes are dropped.
	 */
	private void changed() {
		if (listener != null)
			listener.onFilterChanged();
	}
}
