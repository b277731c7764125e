/*
 * Acts only after the text has changed: the clear button and its parent show while there is text,
 * the search icon while there is none, and the list is then filtered by the selected filter's
 * prefix plus the text.
 */
package com.ixnevan.us;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The search text narrows the rows within the chosen filter; the clear button shows while there is some. */
final class SearchTextWatcher implements TextWatcher {
	final FriendListActivity activity;

	SearchTextWatcher(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable text) {
		boolean empty = text.length() == 0;
		activity.clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
		((View) activity.clearButton.getParent()).setVisibility(activity.clearButton.getVisibility());
		activity.searchIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
		// Also runs when the text is empty, so clearing the box filters again by the chosen filter
		// with an empty search text.
		FriendListActivity.applyFilter(activity, FilterItemListener.prefix(activity.selectedFilter), text.toString());
	}
}
