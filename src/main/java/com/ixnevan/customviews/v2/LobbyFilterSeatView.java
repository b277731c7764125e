/*
 * Builds one radio button per seat count and tags each with its count, so the selection can be set
 * and read by value. Call one init method once before setting or reading the selection.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixnevan.us.dev3221.R;

/** The lobby's seat-count filter: all tables (-1), or only tables of one size; off where the game has none. */
public class LobbyFilterSeatView extends RadioGroup {
	public LobbyFilterSeatView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public void initDefault(boolean enabled) {
		init(enabled, -1, 2, 4);
	}

	public void initXamXito(boolean enabled) {
		init(enabled, -1, 2, 5);
	}

	public void initAll(boolean enabled) {
		init(enabled, -1, 2, 3, 4);
	}

	/**
	 * -1 gets the "all" label; when enabled is false, the buttons are still added but disabled.
	 */
	private void init(boolean enabled, int... seats) {
		for (int seat : seats) {
			RadioButton button = new RadioButton(getContext());
			// Each button needs its own id, because the group checks buttons and reports the
			// checked one by id.
			button.setId(View.generateViewId());
			button.setTag(seat);
			button.setTextColor(Color.WHITE);
			button.setText(seat == -1 ? getContext().getString(R.string.lobby_tablestate_all) : String.valueOf(seat));
			button.setEnabled(enabled);
			addView(button);
		}
	}

	public void setSelectedSeat(int seat) {
		// findViewWithTag compares with equals, so the boxed int matches the Integer tag.
		View button = findViewWithTag(seat);
		// An unknown count falls back to the first button, which is -1 in every init variant.
		check((button != null ? button : getChildAt(0)).getId());
	}

	public int getSelectedSeat() {
		// A button must be checked; with none checked, the lookup finds no view and getTag throws
		// NullPointerException.
		return (Integer) findViewById(getCheckedRadioButtonId()).getTag();
	}
}
