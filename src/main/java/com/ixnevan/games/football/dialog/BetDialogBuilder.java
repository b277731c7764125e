/*
 * Assembles a bet dialog from two inflated layouts: a close-top frame becomes the content of a
 * FullScreenDialog, and the scaled bet layout is placed inside it. The constructor fixes the range
 * and step count. The setters supply the title, chip label and listener, and create reads them, so
 * they must be set before create is called. valueAt turns seek bar progress into an amount for the
 * initial label; the seek bar, cancel, confirm and spinner listeners all receive this builder.
 */
package com.ixnevan.games.football.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.CashFormatter;
import com.ixnevan.utils.DimenUtils;

/**
 * Builds a dialog whose seek bar picks a bet from 0 up to the lower of max and userMoney, in steps
 * of 500.
 */
public final class BetDialogBuilder 
{
	OnDialogBetListener listener;

	DialogInterface.OnClickListener clickListener;

	private Context context;

	/**
	 * Defaults to the first choice when choices are given; an empty array would fail on
	 * choices[0].
	 */
	String selectedItem = "";

	String[] choices;

	private long minChip;

	private long maxChip;

	private long stepChip;

	private int stepCount;

	private String chipText;

	private String title = "";

	private String[] spinnerItems;

	public BetDialogBuilder(Context context, long max, long userMoney, String[] choices) {
		this.context = context;
		this.minChip = 0L;
		this.maxChip = max;
		this.stepChip = 500L;
		this.choices = choices;
		if (choices != null) {
			selectedItem = choices[0];
		}
		this.spinnerItems = null;
 
		// The bet is capped by userMoney when that is the lower value.
		if (this.maxChip > userMoney) {
			this.maxChip = userMoney;
		}
		// Counts whole or partial steps, rounded up: a max of 1200 gives (1200 - 0 + 499) / 500 =
		// 3, so the seek bar spans 90 ticks.
		this.stepCount = (int) ((this.maxChip - this.minChip + this.stepChip - 1L) / this.stepChip);
	}

	// The seek bar has 30 ticks per chip step
	public final long valueAt(int progress) {
		// Integer division snaps progress to whole steps: 65 gives 2 steps (1000), and 90 gives
		// 1500, which is cut to a maxChip of 1200, so the end of the bar reaches maxChip.
		long value = this.minChip + progress / 30 * this.stepChip;
		if (progress == 0) {
			value = this.minChip;
		}
		if (value > this.maxChip) {
			value = this.maxChip;
		}
		return value;
	}

	public final FullScreenDialog create() {
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		final FullScreenDialog closeTopDialog = new FullScreenDialog(context);
		closeTopDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;
		
		View closetopView = inflater.inflate(R.layout.dialog_closetop, null);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		

		closeTopDialog.addContentView(closetopView, layoutParams);
		
		closetopView.findViewById(R.id.transparent).setVisibility(View.INVISIBLE);
		
		Button closeButton = (Button) closetopView.findViewById(R.id.dialogclosetop_close);
		
		// The close button still gets a cancel listener but is hidden, so the bet layout's own
		// cancel button is the one shown.
		closeButton.setOnClickListener(new CancelClickListener(this, closeTopDialog));
		closeButton.setVisibility(View.GONE);
		
		View betView = inflater.inflate(R.layout.football_bet_dialog, null);
		DimenUtils.scaleView(betView);
		ButtonSpinner btnSpinner = (ButtonSpinner) betView.findViewById(R.id.football_bet_spinner_btn);
		// With null spinnerItems the spinner is hidden. Otherwise each item is added under its
		// index, and selections go to a SpinnerSelectListener.
		if (this.spinnerItems == null) {
			btnSpinner.setVisibility(View.GONE);
		} else {
			for (int i = 0; i < this.spinnerItems.length; i++) {
				btnSpinner.addItem(i, this.spinnerItems[i]);
			}
			btnSpinner.setOnItemSelectListener(new SpinnerSelectListener(this));
		}
		TextView titleView = (TextView) betView.findViewById(R.id.dialogbuychipjoinroom_gametitle);
		// An empty title leaves the layout's own title text in place.
		if (this.title.length() > 0) {
			titleView.setText(this.title);
		}
		TextView currentChipView = (TextView) betView.findViewById(R.id.dialogbuychipjoinroom_currentchip);
		((TextView) betView.findViewById(R.id.dialogbuychipjoinroom_chip)).setText(this.chipText);
		
		SeekBar seekbar = (SeekBar) betView.findViewById(R.id.dialogbuychipjoinroom_seekbar);
		// SeekBar.getThumb exists only from API 16, so older devices keep the default thumb. A
		// bitmap thumb is replaced by the slider thumb resource, scaled to the current thumb's
		// size times 0.8 of DimenUtils.scale; other drawable types are set back unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Drawable thumb = seekbar.getThumb();
			float scale = DimenUtils.scale * 0.8F;
			if (thumb instanceof BitmapDrawable) {
				Bitmap bitmap = BitmapFactory.decodeResource(betView.getResources(), R.drawable.buy_chip_slider_thumb);
				thumb = new BitmapDrawable(betView.getResources(), Bitmap.createScaledBitmap(bitmap, Math.round(thumb.getIntrinsicWidth() * scale), Math.round(thumb.getIntrinsicHeight() * scale), true));
			}
			seekbar.setThumb(thumb);
		}
		seekbar.setThumbOffset(0);
		// Thirty ticks per step, matching valueAt: with stepCount 3 the bar runs 0..90.
		seekbar.setMax(30 * this.stepCount);
		// The label starts at the amount for the current progress, which is minChip at progress 0.
		currentChipView.setText(CashFormatter.format(valueAt(seekbar.getProgress())));
		seekbar.setOnSeekBarChangeListener(new ChipSeekBarListener(this, currentChipView));
		
		((Button) betView.findViewById(R.id.football_bet_dialog_cancel_btn)).setOnClickListener(new CancelClickListener(this, closeTopDialog));
		((Button) betView.findViewById(R.id.football_bet_dialog_ok_btn)).setOnClickListener(new ConfirmClickListener(this, closeTopDialog, seekbar));
		

		TextView max = (TextView) betView.findViewById(R.id.max);
		TextView min = (TextView) betView.findViewById(R.id.min);
		TextView maxTitle = (TextView) betView.findViewById(R.id.maxtitle);
		TextView minTitle = (TextView) betView.findViewById(R.id.mintitle);
		
		// The range labels show the capped maximum and the minimum of 0 in short form.
		max.setText(CashFormatter.formatShort(this.maxChip));
		min.setText(CashFormatter.formatShort(this.minChip));
		
		maxTitle.setText(closetopView.getContext().getString(R.string.maxtitle));
		minTitle.setText(closetopView.getContext().getString(R.string.mintitle));

		((RelativeLayout) closetopView.findViewById(R.id.dialogclosetop_content)).addView(betView);
		// The bet layout now sits inside the close-top frame's content area, and the dialog is
		// returned without being shown.
		return closeTopDialog;
	}
	
	public final BetDialogBuilder setListener(OnDialogBetListener listener) {
		this.listener = listener;
		return this;
	}

	public final BetDialogBuilder setChipText(String chipText) {
		this.chipText = chipText;
		return this;
	}

	/**
	 * Unlike the other setters this one returns nothing, so it cannot be chained.
	 */
	public final void setTitle(String title) {
		this.title = title;
	}
 

}
