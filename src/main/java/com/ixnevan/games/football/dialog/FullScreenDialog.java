/*
 * Dialog with the full-screen dialog theme and a transparent window background, so only its
 * content views are drawn.
 */
package com.ixnevan.games.football.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.ixnevan.us.dev3221.R;

public final class FullScreenDialog extends Dialog
{
	
	public FullScreenDialog(Context context)
	{
		super(context, R.style.ixneVan_Theme_Dialog_FullScreen);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
