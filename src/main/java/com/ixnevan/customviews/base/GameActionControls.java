package com.ixnevan.customviews.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/** A game's action bar: its layout's buttons, shown per state code, each press handed to the table screen. */
public abstract class GameActionControls extends LinearLayout {
	/** The table screen's receiver of the pressed buttons' actions (their view ids). */
	public interface OnActionListener {
		void onAction(int action);
	}

	private OnActionListener actionListener;

	public GameActionControls(int layout, Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(layout, this);
		findViews();
		bindListeners();
	}

	protected abstract void findViews();

	protected abstract void bindListeners();

	public abstract void showControls(int state);

	public final void setOnActionListener(OnActionListener listener) {
		actionListener = listener;
	}

	/** Hands the action of a pressed button to the table screen. */
	public final void select(int action) {
		actionListener.onAction(action);
	}
}
