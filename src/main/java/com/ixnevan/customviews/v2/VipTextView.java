package com.ixnevan.customviews.v2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text of the lobby's header (the user's name, money) in gold for a VIP user. */
public class VipTextView extends TextView {
	public VipTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVip(Boolean vip) {
		setTextColor(vip ? 0xffffd700 : Color.WHITE);
	}

	/** The lobby never animates the change. */
	public void setVip(Boolean vip, boolean animate) {
		setVip(vip);
	}
}
