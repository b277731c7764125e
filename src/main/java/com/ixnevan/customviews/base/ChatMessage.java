package com.ixnevan.customviews.base;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.ixnevan.us.dev3221.R;

/** A chat bubble over a seat. type names the side of its tail, which the plain bubble art leaves out. */
public final class ChatMessage extends TextView {
	public ChatMessage(int type, Context context) {
		super(context);
		setBackgroundResource(R.drawable.chat_bubble);
		setTextColor(Color.BLACK);
		setPadding(8, 4, 8, 4);
	}
}
