package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixnevan.us.dev3221.R;

/**
 * The table's empty seat slots, each a button at its client position: "sit" for one standing
 * (mode 0), "invite" for one seated (mode 1). Positions run from the bottom (0) counter-clockwise.
 */
public final class GameSeatHolderView extends RelativeLayout {
	private static final int[][] RULES = {{ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL}, {ALIGN_PARENT_RIGHT, CENTER_VERTICAL},
			{ALIGN_PARENT_TOP, CENTER_HORIZONTAL}, {ALIGN_PARENT_LEFT, CENTER_VERTICAL}};
	public GameSeatHolderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Where a seat or slot of the client position goes in a table-sized RelativeLayout. */
	public static LayoutParams paramsAt(int position) {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		for (int rule : RULES[position % RULES.length])
			params.addRule(rule);
		return params;
	}

	public void setupTable(String gameType, int seatCount) {
		clear();
	}

	public void clear() {
		removeAllViews();
	}

	public void showSeatSlot(int position, int mode, View.OnClickListener listener) {
		Button slot = new Button(getContext());
		slot.setText(mode == 0 ? R.string.seat_sit : R.string.seat_invite);
		slot.setBackgroundColor(mode == 0 ? 0xFF2E7D32 : 0xFF1565C0);
		slot.setTag(position);
		slot.setOnClickListener(listener);
		addView(slot, paramsAt(position));
	}
}
