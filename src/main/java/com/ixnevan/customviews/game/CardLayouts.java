/*
 * Builds LinearLayout params for a card size by reading a width and a height dimension resource
 * with the same size code from two parallel arrays. The named helpers only fix that code.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;

import com.ixnevan.us.dev3221.R;

/** Layout params of the card sizes; size codes are 0 large, 1 medium, 2 small, 3 discard. */
public final class CardLayouts {
	/**
	 * Both arrays are indexed by size code, so WIDTHS and HEIGHTS must keep the same order and
	 * length.
	 */
	private static final int[] WIDTHS = {R.dimen.cardlarge_width, R.dimen.cardmed_width, R.dimen.cardsmall_width, R.dimen.carddiscard_width};
	private static final int[] HEIGHTS = {R.dimen.cardlarge_height, R.dimen.cardmed_height, R.dimen.cardsmall_height, R.dimen.carddiscard_height};

	private CardLayouts() {
	}

	/**
	 * size must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
	 * getDimensionPixelSize turns each resource into pixels for the device's density.
	 */
	public static LinearLayout.LayoutParams sizeParams(Context context, int size) {
		Resources res = context.getResources();
		return new LinearLayout.LayoutParams(res.getDimensionPixelSize(WIDTHS[size]), res.getDimensionPixelSize(HEIGHTS[size]));
	}

	/** A card of the own hand. */
	public static LinearLayout.LayoutParams defaultParams(Context context) {
		// Uses the same code, 0, as largeParams.
		return sizeParams(context, 0);
	}

	public static LinearLayout.LayoutParams largeParams(Context context) {
		return sizeParams(context, 0);
	}

	public static LinearLayout.LayoutParams mediumParams(Context context) {
		return sizeParams(context, 1);
	}

	public static LinearLayout.LayoutParams smallParams(Context context) {
		return sizeParams(context, 2);
	}

	public static LinearLayout.LayoutParams discardParams(Context context) {
		return sizeParams(context, 3);
	}
}
