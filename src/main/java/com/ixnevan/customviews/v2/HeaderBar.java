package com.ixnevan.customviews.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixnevan.us.dev3221.R;

/** The lobby's top bar: its VIP look (the selected state of its background) and its loading sign. */
public class HeaderBar extends LinearLayout {
	public HeaderBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVip(boolean vip) {
		setSelected(vip);
	}

	public void setLoading(boolean loading) {
		findViewById(R.id.lobby_header_loading).setVisibility(loading ? VISIBLE : GONE);
	}
}
