/*
 * Checks that GameActionControlsPhom shows exactly the buttons listed for each numeric state and
 * hides the rest, and that states 7, 10, 11 and 12 change nothing while state 15's bar is up. It
 * also checks that clicking each button hands that button's view id to the action listener, in
 * click order.
 */
package com.ixnevan.games.songbai.phom.customviews;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixnevan.us.dev3221.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActionControlsPhomTest {
	/**
	 * Every button the bar can show, in the order the click loop presses them; a button left out
	 * of this array is never checked.
	 */
	private static final Integer[] BUTTONS = {R.id.batdau, R.id.sansang, R.id.bosansang, R.id.boc, R.id.an, R.id.danh, R.id.habai, R.id.tuxepbai, R.id.tieptuc};

	private static void assertShown(GameActionControlsPhom controls, String state, Integer... shown) {
		// Each id must be visible exactly when it is listed in shown, so an extra visible button
		// fails just as a missing one does.
		for (int id : BUTTONS)
			assertEquals(state + " " + id, Arrays.asList(shown).contains(id), controls.findViewById(id).getVisibility() == View.VISIBLE);
	}

	@Test
	public void eachStateShowsItsButtonsAndPressesReachTheTable() {
		PhomTable table = new PhomTable();
		GameActionControlsPhom controls = table.add(new GameActionControlsPhom(table.activity, null));
		// Each row is a state code followed by the ids it should show; states 0 and 99 expect
		// every button hidden.
		Object[][] states = {{15, R.id.tieptuc}, {9, R.id.sansang}, {8, R.id.bosansang}, {13, R.id.batdau}, {21, R.id.danh, R.id.tuxepbai},
				{20, R.id.habai, R.id.boc, R.id.an, R.id.tuxepbai}, {12, R.id.habai}, {11, R.id.danh, R.id.tuxepbai}, {10, R.id.boc, R.id.an, R.id.tuxepbai},
				{7, R.id.tuxepbai}, {0}, {99}};
		for (Object[] state : states) {
			controls.showControls((Integer) state[0]);
			assertShown(controls, "state " + state[0], Arrays.copyOfRange(state, 1, state.length, Integer[].class));
		}
		// While "continue" shows, 7, 10, 11 and 12 leave the bar as it is; other states do not.
		for (int state : new int[]{7, 10, 11, 12}) {
			// Resetting to 15 before each guarded state means every pass starts with only tieptuc
			// visible.
			controls.showControls(15);
			controls.showControls(state);
			assertShown(controls, "guarded " + state, R.id.tieptuc);
		}
		controls.showControls(9);
		assertShown(controls, "after continue", R.id.sansang);

		List<Integer> actions = new ArrayList<Integer>();
		controls.setOnActionListener(actions::add);
		for (int id : BUTTONS)
			controls.findViewById(id).performClick();
		// The listener records the clicked view's id, so the recorded list must equal BUTTONS in
		// the same order.
		assertEquals(Arrays.asList(BUTTONS), actions);
	}
}
