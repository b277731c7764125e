package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.ixnevan.us.dev3221.R;

/** A side bar button: its label (lobby_sidebarbutton_label) shows the layout's android:text. */
public final class LobbySidebarButton extends LinearLayout {
	public LobbySidebarButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.lobby_sidebarbutton, this);
		setBackgroundResource(R.drawable.lobby_sidebarbutton_bg);
		int text = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
		if (text != 0)
			((TextView) findViewById(R.id.lobby_sidebarbutton_label)).setText(text);
	}

	/** True while a Facebook session is open: the account is linked. */
	public final boolean isLinked() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}
}
