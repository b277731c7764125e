/*
 * Full-screen translucent dialog with a transparent window. Each time its window focus changes, it
 * moves the close button so that the button straddles the content's top-right corner.
 */
package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnevan.us.dev3221.R;

public final class FullscreenCloseDialog extends Dialog
{
	public FullscreenCloseDialog(final Context context)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onWindowFocusChanged(final boolean focus)
	{
		super.onWindowFocusChanged(focus);

		// The content must contain dialogclosetop_close inside a RelativeLayout, or this lookup or
		// the cast fails.
		final View close = findViewById(R.id.dialogclosetop_close);
		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) close.getLayoutParams();
		final int margin = (int) (15 * getContext().getResources().getDisplayMetrics().density + .5f);
		// Half the button's size is pulled outward, then pushed back by 15dp. At density 2 with a
		// 60 px button: -30 + 30 = 0. A 100 px button gives -20, so it pokes out.
		params.topMargin = -close.getHeight() / 2 + margin;
		params.rightMargin = -close.getWidth() / 2 + margin;
		close.setLayoutParams(params);
	}
}
