/*
 * Runs once after the buy-chip dialog is built and places the amount tip above the seek bar thumb,
 * using the same offset formula as the seek bar listener.
 */
package com.ixnevan.customviews;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixnevan.us.dev3221.R;

final class InitialProgressRunnable implements Runnable
{
	final BuyChipDialogBuilder dialog;
	InitialProgressRunnable(BuyChipDialogBuilder dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		// Progress is read before the zero-max case below changes it, so an empty range keeps the
		// tip at 0.
		int progress = this.dialog.seekBar.getProgress();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		params.addRule(RelativeLayout.ABOVE, R.id.layout_seekbar);
		params.addRule(RelativeLayout.ALIGN_LEFT, R.id.layout_seekbar);

		if (this.dialog.thumb == null)
			this.dialog.thumb = this.dialog.context.getResources().getDrawable(R.drawable.buy_chip_slider_thumb);

		// The thumb's width, less 10dp, is the part of the track the thumb cannot travel. A 96 px
		// thumb at density 2 leaves 96 - 20 = 76.
		int intrinsic = this.dialog.thumb.getIntrinsicWidth() - (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				10.0F,
				this.dialog.context.getResources()
				.getDisplayMetrics()));

		// A zero max would divide by zero below; the bar is pinned full and disabled instead.
		if (this.dialog.seekBar.getMax() == 0)
		{
			this.dialog.seekBar.setMax(1);
			this.dialog.seekBar.setProgress(1);
			this.dialog.seekBar.setEnabled(false);
		}

		// Left offset = progress * (width - intrinsic) / max. With progress 75, width 600,
		// intrinsic 76 and max 150 this is 75 * 524 / 150 = 262. The -5dp bottom margin pulls the
		// tip down toward the bar.
		params.setMargins(progress * (this.dialog.seekBar.getMeasuredWidth() - intrinsic) / this.dialog.seekBar.getMax(),
				0,
				0,
				(int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
												 -5.0F,
												 this.dialog.context.getResources()
												 .getDisplayMetrics())));

		this.dialog.tipText.setLayoutParams(params);
	}
}
