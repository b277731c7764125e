package com.ixnevan.customviews.spinner;

/** A menu or filter entry: an id the caller acts on and the text shown for it. */
public final class ActionMenuItem implements FilterSpinnerItem {
	private final int id;
	private final CharSequence text;

	public ActionMenuItem(int id, CharSequence text) {
		this.id = id;
		this.text = text;
	}

	@Override
	public final int getFilterId() {
		return id;
	}

	@Override
	public final String toString() {
		return text.toString();
	}
}
