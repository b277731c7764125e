/*
 * Builds the chip-purchase dialog from a minimum, a capped maximum and a unit. The constructor
 * derives how many unit steps lie between the bounds, and create inflates the layout and wires a
 * seek bar, minus and plus buttons, five preset toggles and a join button. Each listener holds
 * this builder and reads its shared fields (tipText, seekBar, thumb, checkedToggle, the chip
 * bounds), so create must run before any of them fires. The seek bar has thirty progress units per
 * chip unit, and chipAt turns a progress value back into an amount.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.CashFormatter;
import com.ixnevan.utils.DimenUtils;

public final class BuyChipDialogBuilder
{
	Context                               context;
	long                                  minChip;
	private long                          maxChip;
	long                                  unit;
	long                                  stepChip;
	private int                           steps;

	private String                        joinText;
	DialogInterface.OnClickListener       cancelListener;
	OnBuyChipJoinListener                 joinListener;
	private boolean                       cancelable = true;

	TextView                              tipText;
	CheckBox                              autoBuyCheckBox;
	private CheckBox                      autoBuyCheckBox2;
	SeekBar                               seekBar;
	Drawable                              thumb;
	ToggleButton                          checkedToggle = null;

	public BuyChipDialogBuilder(Context context, String game, long minChip, long maxChip, long maxBuy, long unit)
	{
		// A zero unit would make the step division below divide by zero, so it falls back to 100.
		if (unit == 0) unit = 100;

		this.context = context;
		this.minChip = minChip;
		this.maxChip = maxChip;
		this.unit = unit;

		this.stepChip = maxChip / 5;

		// stepChip sets the five preset toggle amounts: ten units for POKER, twenty otherwise. For
		// example, unit 100 in POKER gives toggles of 1000, 2000, 3000, 4000 and 5000. game must
		// be non-null or equals throws.
		if (game.equals("POKER"))
		{
			this.stepChip = unit * 10;
		}
		else
		{
			this.stepChip = unit * 20;
		}

		// The cap is applied after stepChip is chosen, so preset amounts above maxBuy are not
		// changed here; create disables them instead.
		if (this.maxChip > maxBuy) this.maxChip = maxBuy;

		// Ceiling division: min 1000, max 5500, unit 1000 gives (4500 + 999) / 1000 = 5 steps.
		// Equal bounds give 0, which leaves the seek bar with max 0, a case the positioning code
		// handles.
		this.steps = (int) ((this.maxChip - this.minChip + this.unit - 1) / this.unit);
	}

	public final long chipAt(int progress)
	{
		// Integer division groups every thirty progress units into one chip unit, so progress 0 to
		// 29 all give minChip. With min 1000 and unit 1000, progress 75 gives 1000 + 2 * 1000 =
		// 3000.
		long chip = minChip + (long) (progress / 30) * unit;

		if (progress == 0) chip = minChip;

		// Because steps rounds up, the top progress can overshoot. Progress 150 in the example
		// above gives 6000, which is clamped to 5500.
		if (chip > this.maxChip) chip = this.maxChip;

		return chip;
	}

	/**
	 * Takes effect only through create, which passes the flag to the dialog.
	 */
	public final BuyChipDialogBuilder disableCancel()
	{
		this.cancelable = false;
		return this;
	}

	public final BuyChipDialogBuilder setCancelListener(final DialogInterface.OnClickListener listener)
	{
		this.cancelListener = listener;
		return this;
	}

	/**
	 * create reads joinText while it builds the button, so call this before create.
	 */
	public final BuyChipDialogBuilder setJoinButton(final String text, final OnBuyChipJoinListener listener)
	{
		this.joinText = text;
		this.joinListener = listener;

		return this;
	}

	/**
	 * Every view lookup below assumes the dialog_buychipjoinroom layout holds each id with the
	 * cast type; a missing id throws.
	 */
	public final FullscreenCloseDialog create()
	{
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final FullscreenCloseDialog dialog = new FullscreenCloseDialog(context);

		View view = inflater.inflate(R.layout.dialog_buychipjoinroom, null);

		// The whole layout is scaled to 90% of the app-wide scale factor.
		DimenUtils.scaleView(view, 0.9f * DimenUtils.scale);

		dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

		dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;

		final Button close = (Button)view.findViewById(R.id.dialogclosetop_close);
		close.setOnClickListener(new BuyChipCloseClickListener(this, dialog));
		// A black background with alpha 0x88 dims what lies behind the dialog.
		view.findViewById(R.id.layout_dialog_background).setBackgroundColor(0x88000000);

		this.tipText = (TextView) view.findViewById(R.id.buy_chip_seekbar_tip_txt);
		this.autoBuyCheckBox = (CheckBox) view.findViewById(R.id.buy_chip_autobuy_ckBox);
		this.autoBuyCheckBox2 = (CheckBox) view.findViewById(R.id.buy_chip_autobuy_ckBox_2);

		// Only on API levels above Jelly Bean are both checkboxes given a 10dp left padding,
		// rounded to the nearest pixel. At density 2.0 that is 20 px.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
		{
			float density = context.getResources().getDisplayMetrics().density;

			autoBuyCheckBox.setPadding((int) (10 * density + 0.5f),
										autoBuyCheckBox.getPaddingTop(),
					autoBuyCheckBox.getPaddingRight(),
					autoBuyCheckBox.getPaddingBottom());

			autoBuyCheckBox2.setPadding((int) (10 * density + 0.5f),
										 autoBuyCheckBox2.getPaddingTop(),
					autoBuyCheckBox2.getPaddingRight(),
					autoBuyCheckBox2.getPaddingBottom());
		}

		seekBar = (SeekBar) view.findViewById(R.id.buy_chip_seekbar);
		// Thirty progress units per chip unit; 5 steps gives a max of 150.
		seekBar.setMax(steps * 30);
		// The listener is attached before the first setProgress, so the move to the middle also
		// runs its text and position update.
		seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
		// The bar starts halfway: a max of 150 gives progress 75, or 3000 chips in the example.
		seekBar.setProgress(seekBar.getMax() >> 1);
		tipText.setText(CashFormatter.format(chipAt(seekBar.getProgress())));

		// Positioning the tip is posted to run later on the UI thread, when the seek bar can have
		// a measured width; before layout that width is zero.
		tipText.post(new InitialProgressRunnable(this));

		((ImageButton) view.findViewById(R.id.buy_chip_minus_btn)).setOnClickListener(new BuyChipMinusClickListener(this));

		((ImageButton) view.findViewById(R.id.buy_chip_plus_btn)).setOnClickListener(new BuyChipPlusClickListener(this));

		Button joinButton = (Button) view.findViewById(R.id.dialogbuychipjoinroom_submit);
		joinButton.setText(joinText);
		joinButton.setOnClickListener(new BuyChipJoinClickListener(this, dialog));

		// The first toggle becomes checkedToggle. Each toggle shows (i + 1) * stepChip, and its
		// listener receives the 1-based position.
		Integer[] toggles = {R.id.buy_chip_toggle_btn_0,
							 R.id.buy_chip_toggle_btn_1,
							 R.id.buy_chip_toggle_btn_2,
							 R.id.buy_chip_toggle_btn_3,
							 R.id.buy_chip_toggle_btn_4};

		for (int i = 0; i < toggles.length; i++)
		{
			ToggleButton toggle = (ToggleButton) view.findViewById(toggles[i]);

			if (i == 0) this.checkedToggle = toggle;

			long chip = (i + 1) * stepChip;

			toggle.setText(CashFormatter.format(chip));
			toggle.setTextOn(CashFormatter.format(chip));
			toggle.setTextOff(CashFormatter.format(chip));

			// Presets outside [minChip, maxChip] are disabled but still get a listener.
			if ((chip > this.maxChip) || (chip < this.minChip))
			{
				toggle.setEnabled(false);
			}

			toggle.setOnCheckedChangeListener(new BuyChipToggleListener(this, i + 1));
		}

		TextView maxText = (TextView) view.findViewById(R.id.buy_chip_max_txt);
		TextView minText = (TextView) view.findViewById(R.id.buy_chip_min_txt);
		maxText.setText(CashFormatter.format(this.maxChip));
		minText.setText(CashFormatter.format(this.minChip));

		dialog.setCancelable(this.cancelable);

		float density = this.context.getResources().getDisplayMetrics().density;

		// The cast requires the thumb resource to be a bitmap drawable. The scaled copy is 48 by
		// 35 dp times DimenUtils.scale, and the thumb field stays unset here, so the positioning
		// code loads the resource itself.
		Drawable d = this.context.getResources().getDrawable(R.drawable.buy_chip_slider_thumb);

		Bitmap oldTmb = ((BitmapDrawable) d).getBitmap();
		BitmapDrawable newTmb = new BitmapDrawable(this.context.getResources(),
				Bitmap.createScaledBitmap(oldTmb,
										  (int) (48 * DimenUtils.scale * density),
										  (int) (35 * DimenUtils.scale * density),
										  true));

		seekBar.setThumb(newTmb);
		// A zero offset lets the thumb sit flush with the track ends.
		seekBar.setThumbOffset(0);

		dialog.setContentView(view);
		return dialog;
	}
}
