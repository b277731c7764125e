package com.ixnevan.customviews.spinner;

/** An entry of a ButtonSpinner's list; the list shows its toString(). */
public interface FilterSpinnerItem {
	int getFilterId();
}
