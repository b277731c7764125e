package com.ixnevan.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pixel conversions and the screen scale that views are resized by. {@code scale} sizes whole
 * panels; {@code scaleFactor} is the factor that {@link #scaleView(View)} applies.
 */
public final class DimenUtils {
	public static float scale = 1f;
	public static float scaleFactor = 1f;

	private DimenUtils() {
	}

	public static int dpToPx(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static int toPixels(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int getDimen(Context context, int resId) {
		return context.getResources().getDimensionPixelSize(resId);
	}

	public static int dimenToPx(Context context, int resId) {
		return getDimen(context, resId);
	}

	public static void scaleView(View view) {
		scaleViewBy(view, scaleFactor);
	}

	public static void scaleView(View view, float factor) {
		scaleViewBy(view, factor);
	}

	/** Multiplies the view's fixed width and height by factor; wrap and match sizes stay. */
	public static void scaleViewBy(View view, float factor) {
		if (view == null || factor == 1f)
			return;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null)
			return;
		if (lp.width > 0)
			lp.width = (int) (lp.width * factor);
		if (lp.height > 0)
			lp.height = (int) (lp.height * factor);
		view.setLayoutParams(lp);
	}

	public static void scaleViewGroup(ViewGroup group) {
		scaleView(group);
		for (int i = 0; i < group.getChildCount(); i++)
			scaleView(group.getChildAt(i));
	}
}
