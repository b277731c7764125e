package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/** The connection's quality as bars, from a reply's round trip: three under 0.5 s, none from 6 s on. */
public final class SignalLevel extends TextView {
	public SignalLevel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInterval(0);
	}

	public void setInterval(long millis) {
		int level = millis < 500 ? 3 : millis < 2000 ? 2 : millis < 6000 ? 1 : 0;
		setText("\u25AE\u25AE\u25AE".substring(0, level) + "\u25AF\u25AF\u25AF".substring(level));
		setTextColor(level > 1 ? Color.GREEN : level == 1 ? Color.YELLOW : Color.RED);
	}
}
