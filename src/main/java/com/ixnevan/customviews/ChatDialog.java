package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;

/** The dialog that CloseTopDialogBuilder builds, in the theme it is given. */
public class ChatDialog extends Dialog {
	public ChatDialog(Context context, int theme) {
		super(context, theme);
	}
}
