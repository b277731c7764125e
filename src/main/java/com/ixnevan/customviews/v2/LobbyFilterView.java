package com.ixnevan.customviews.v2;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;

/** A lobby filter that is on or off: whether tables of its kind are shown. */
public class LobbyFilterView extends CheckBox {
	public LobbyFilterView(Context context) {
		super(context);
		setTextColor(Color.WHITE);
	}

	public void setLabel(String label) {
		setText(label);
	}
}
