package com.ixnevan.customviews.game;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** The experience a round earned, shown over the table. */
public final class GameAlertExp extends TextView {
	public GameAlertExp(Context context, int exp) {
		super(context);
		setText("+" + exp + " EXP");
		setTextColor(Color.YELLOW);
	}
}
