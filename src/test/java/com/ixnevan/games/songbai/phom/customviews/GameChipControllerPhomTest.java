/*
 * Checks that positionCenterChips sets the top margin of the controller's first child to half of
 * the display height minus dimen320, plus lieng_chip_center_margin_top.
 */
package com.ixnevan.games.songbai.phom.customviews;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.view.Display;
import android.widget.RelativeLayout;

import com.ixnevan.us.dev3221.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameChipControllerPhomTest {
	@Test
	public void centreChipsSitBelowTheMiddleOfTheDisplay() {
		PhomTable table = new PhomTable();
		GameChipControllerPhom chips = table.add(new GameChipControllerPhom(table.activity, null));
		Display display = table.activity.getWindowManager().getDefaultDisplay();
		chips.positionCenterChips(display);
		Resources res = table.activity.getResources();
		// Worked example: a 640 px display, a dimen320 of 320 px and a 20 px margin give (640 -
		// 320) / 2 + 20 = 180; the division is on ints, so odd remainders are dropped.
		int expected = (display.getHeight() - res.getDimensionPixelOffset(R.dimen.dimen320)) / 2
				+ (int) res.getDimension(R.dimen.lieng_chip_center_margin_top);
		assertEquals(expected, ((RelativeLayout.LayoutParams) chips.getChildAt(0).getLayoutParams()).topMargin);
	}
}
