/*
 * Receives the entry a user picked from a SpinnerItemAdapter list.
 */
package com.ixnevan.customviews.spinner;

public interface ItemSelectedListener {
	void onItemSelected(FilterSpinnerItem item);
}
