package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.CashFormatter;
import com.ixnevan.utils.DimenUtils;
import com.ixnevan.utils.Logger;

/**
 * Raise slider with preset toggle buttons and a cash label that follows the thumb. Each chip step
 * spans progressScale progress units, so the thumb moves smoothly while the cash changes in whole
 * steps.
 */
public class VerticalSeekBarWithTips extends RelativeLayout {

	public VerticalSeekBarWithTips(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_controls_raise, this);
		bindViews();
	}

	/**
	 * Runs from the constructor, so an override sees its own subclass fields still uninitialised.
	 * This class's field initializers have already run by then.
	 */
	protected void bindViews() {
		seekBar = (SeekBar) findViewById(R.id.raise_seek_bar);
		cashLabel = (TextView) findViewById(R.id.textView1);
		seekBar.setOnSeekBarChangeListener(new SeekChangeListener(this));
		((ImageButton) findViewById(R.id.raise_bar_minus_btn)).setOnClickListener(new MinusClickListener(this));
		((ImageButton) findViewById(R.id.raise_bar_plus_btn)).setOnClickListener(new PlusClickListener(this));

		potButton = (ToggleButton) findViewById(R.id.raise_bar_pot_btn);
		threeTimesButton = (ToggleButton) findViewById(R.id.raise_bar_3x_btn);
		twiceButton = (ToggleButton) findViewById(R.id.raise_bar_2x_btn);
		minButton = (ToggleButton) findViewById(R.id.raise_bar_min_btn);
		allInButton = (ToggleButton) findViewById(R.id.raise_bar_allin_btn);
		
		// Each button's position in raiseButtonIds is the index its TipToggleListener receives, so
		// reordering the array changes that index.
		for (int i = 0; i < this.raiseButtonIds.length; i++) {
			ToggleButton toggle = ((ToggleButton) findViewById(raiseButtonIds[i]));
			toggle.setOnCheckedChangeListener(new TipToggleListener(this, i));
		}
	}
	
	/**
	 * Keeps the label's middle level with the thumb's: the upright bar stands on the minus button (lift) and its
	 * thumb travels the bar's height less its own length. Integer maths multiplies before dividing. Example: lift
	 * 40, thumb 40, height 440, label 20, progress 500, max 1000 gives 40 + 20 + 400 * 500 / 1000 - 10 = 250.
	 */
	protected final void alignLabel(int progress) {
		RelativeLayout.LayoutParams labelLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		labelLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		labelLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		
		int thumb = seekBar.getThumb().getIntrinsicWidth();
		int lift = getHeight() - ((View) seekBar.getParent()).getTop() - seekBar.getBottom();
		int bottomOffset = lift + thumb / 2 + (seekBar.getMeasuredHeight() - thumb) * progress / seekBar.getMax()
				- cashLabel.getHeight() / 2;

		labelLayout.setMargins(0, 0, DimenUtils.dpToPx(getContext(), 76), bottomOffset);
		cashLabel.setLayoutParams(labelLayout);
	}
	
	public void setMaxCash(long cash) {
		this.maxCash = cash;
		
		// A preset is enabled only when its amount fits in maxCash and reaches minChip.
		if ((chipStep * 2 <= this.maxCash) && ((chipStep * 2) >= minChip)) {
			twiceButton.setEnabled(true);
		} else {
			twiceButton.setEnabled(false);
		}

		if ((chipStep * 3 <= this.maxCash) && ((chipStep * 3) >= minChip)) {
			threeTimesButton.setEnabled(true);
		} else {
			threeTimesButton.setEnabled(false);
		}

		// A pot of 0 always disables the pot button.
		if ((potAmount <= this.maxCash) && (potAmount != 0) && (potAmount >= minChip)) {
			potButton.setEnabled(true);
		} else {
			potButton.setEnabled(false);
		}

		try {
			// Ceiling of (maxCash - minChip) / chipStep. Example: 1000, 100 and step 200 give (900
			// + 199) / 200 = 5. A chipStep of 0 throws and is caught, so chipCount keeps its
			// previous value.
			chipCount = (int) (((this.maxCash - minChip + chipStep -1) / chipStep));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The slider always has at least one step, which also keeps the max nonzero for the
		// division in alignLabel.
		if (chipCount <= 0)
			this.chipCount = 1;

		seekBar.setMax(chipCount * progressScale);
	}

	/**
	 * Progress truncates to whole steps, then clamps to [minChip, maxCash]. Example: step 200,
	 * minChip 100, progress 250 gives 2 * 200 + 100 = 500. If maxCash is below minChip, maxCash
	 * wins.
	 */
	public final long getCashForProgress(int progress) {
		long cashInGame = (progress / progressScale) * chipStep + minChip;
		Logger.debug("VerticalSeekBar", "Get cash: " + "cashInGame: " + cashInGame + ", "
				+ "progress: " + progress + ", " + "minChip: " + minChip
				);
		if ((progress == 0) || (cashInGame < minChip)) {
			cashInGame = minChip;
		}
		return cashInGame > maxCash ? maxCash : cashInGame;
	}

	/**
	 * getThumb exists only from API 16. A bitmap thumb is rebuilt at its own intrinsic size times
	 * scaleFactor * 0.82.
	 */
	public final void setupThumb() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Drawable drawable = seekBar.getThumb();
			float scale = DimenUtils.scaleFactor * 0.82f;
			
			if (drawable instanceof BitmapDrawable) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.buy_chip_slider_thumb);
				bitmap = Bitmap.createScaledBitmap(bitmap,
						Math.round(drawable.getIntrinsicWidth() * scale),
						Math.round(drawable.getIntrinsicHeight() * scale), true);
				
				drawable = new BitmapDrawable(getResources(), bitmap);
			}

			seekBar.setThumb(drawable);
		}
		seekBar.setThumbOffset(0);
		
		// 34dp, scaled by scaleFactor and rounded up to whole pixels.
		int rightMargin = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34 * DimenUtils.scaleFactor,
				getContext().getResources().getDisplayMetrics()));
		System.out.println("margin right " + rightMargin);
		RelativeLayout raiseBar = (RelativeLayout)findViewById(R.id.layout_raise_bar);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,1);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
		lp.setMargins(0, 0, rightMargin, 0);
		
		raiseBar.setLayoutParams(lp);
	}

	public final void setMinChip(long chip) {
		this.minChip = chip;
	}
	
	/**
	 * Puts the slider back at progress 0, with the label showing minChip (capped at maxCash), and
	 * clears every preset.
	 */
	public final void reset() {
		setVisibility(View.VISIBLE);
		seekBar.setProgress(0);
		cashLabel.setText(CashFormatter.format(getCashForProgress(0)));
		alignLabel(0);
		shown = true;
		twiceButton.setChecked(false);
		threeTimesButton.setChecked(false);
		potButton.setChecked(false);
		minButton.setChecked(false);
		allInButton.setChecked(false);
	}

	public final void setPotAmount(long pot) {
		Logger.info("VerticalSeekBar", "Pot: " + pot);
		this.potAmount = pot;
		
		// Here any nonzero pot within maxCash enables the button. minChip is checked only when
		// setMaxCash runs.
		if ((potAmount != 0) && (potAmount <= maxCash))
		{
			potButton.setEnabled(true);
		} else {
			potButton.setEnabled(false);
		}
	}

	public final void hideSlider() {
		this.setVisibility(View.INVISIBLE);
		shown = false;
	}

	protected SeekBar seekBar;
	protected TextView cashLabel;
	protected long maxCash = 0L;
	protected long minChip = 0L;
	protected int[] raiseButtonIds = { 
			R.id.raise_bar_allin_btn,
			R.id.raise_bar_pot_btn,
			R.id.raise_bar_3x_btn,
			R.id.raise_bar_2x_btn,
			R.id.raise_bar_min_btn
	};

	protected ToggleButton selectedButton;
	protected ToggleButton potButton;
	protected ToggleButton threeTimesButton;
	protected ToggleButton twiceButton;
	protected ToggleButton minButton;
	protected ToggleButton allInButton;
	private boolean shown = false;
	protected long chipStep;
	private int[] multipliers = { 1, 1, 1, 4, 6, 8 };

	private int pendingProgress = 0;

	/**
	 * Progress units per chip step. The seek bar max is chipCount times this.
	 */
	protected int progressScale = 100;

	public final void setChipStep(long chipStep) {
		this.chipStep = chipStep;
	}

	public final int getProgress() {
		return seekBar.getProgress();
	}

	protected long potAmount = 0L;
	protected int chipCount = 0;

	/**
	 * Reports the flag set by reset and hideSlider, not the view hierarchy's visibility.
	 */
	@Override
	public boolean isShown() {
		return shown;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// save and restore keep the scale from leaking into drawing after this view.
		canvas.save();
		canvas.scale(DimenUtils.scaleFactor, DimenUtils.scaleFactor);
		super.onDraw(canvas);
		canvas.restore();
	}
}
