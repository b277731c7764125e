/*
 * Builds the centre chip image in the constructor, horizontally centred at the top of this layout,
 * and leaves its placement for the screen to positionCenterChips, which subclasses implement.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.us.dev3221.R;

/** The table's chips; the centre chips sit where the subclass puts them. */
public abstract class GameChipController extends RelativeLayout {
	protected final ImageView centerChipView;

	public GameChipController(Context context, AttributeSet attrs) {
		// The two-argument form, used when inflating from XML, passes a default style of 0.
		this(context, attrs, 0);
	}

	public GameChipController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		centerChipView = new ImageView(context);
		centerChipView.setImageResource(R.drawable.chip_center);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_HORIZONTAL);
		addView(centerChipView, params);
	}

	/**
	 * Subclasses move centerChipView here; until then it stays at the top centre set in the
	 * constructor.
	 */
	public abstract void positionCenterChips(Display display);
}
