/*
 * Keeps the buy-chip dialog's amount tip in step with its seek bar. On each progress change it
 * rewrites the tip's text through chipAt and moves the tip so it tracks the thumb.
 */
package com.ixnevan.customviews;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.CashFormatter;

final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener
{
	final BuyChipDialogBuilder dialog;

	SeekBarProgressListener(BuyChipDialogBuilder dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// The text updates before the layout work, so it is current even if positioning uses a
		// stale width.
		dialog.tipText.setText(CashFormatter.format(dialog.chipAt(progress)));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ABOVE, R.id.layout_seekbar);
		params.addRule(RelativeLayout.ALIGN_LEFT, R.id.layout_seekbar);

		// The thumb drawable is loaded once on first use and cached in the builder for later
		// calls.
		if (dialog.thumb == null) dialog.thumb = dialog.context.getResources().getDrawable(R.drawable.buy_chip_slider_thumb);

		// The usable track is the measured width minus (thumb width - 10dp). A 60 px thumb at
		// density 1.5 gives 60 - 15 = 45.
		int intrinsic = dialog.thumb.getIntrinsicWidth() - (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				10,
				dialog.context.getResources()
				.getDisplayMetrics()));

		// Guards the division below. The setProgress here runs this method once more with max
		// already 1, so it does not recurse further.
		if (dialog.seekBar.getMax() == 0)
		{
			dialog.seekBar.setMax(1);
			dialog.seekBar.setProgress(1);
			dialog.seekBar.setEnabled(false);
		}

		// Progress 30 of max 150 on a 500 px bar with intrinsic 45 gives 30 * 455 / 150 = 91 px
		// from the left edge.
		params.setMargins(progress * (dialog.seekBar.getMeasuredWidth() - intrinsic) / dialog.seekBar.getMax(),
				0,
				0,
				(int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
												 -5,
												 dialog.context.getResources()
												 .getDisplayMetrics())));

		dialog.tipText.setLayoutParams(params);
	}

	/**
	 * Touch start and stop need no handling; every update is driven by progress changes.
	 */
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
