/*
 * Dialog in the OutGame_DialogAlert style with a transparent window background, built by
 * DialogBuilder.
 */
package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.ixnevan.us.dev3221.R;

public final class TransparentDialog extends Dialog
{
	public TransparentDialog(final Context context)
	{
		super(context, R.style.OutGame_DialogAlert);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}
}
