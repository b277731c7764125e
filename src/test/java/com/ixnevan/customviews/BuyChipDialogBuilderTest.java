/*
 * Robolectric test of the buy-in dialog. The slider starts midway between the minimum and the
 * capped maximum, and minus and plus move it by one unit. The preset toggles act as a single
 * choice that sets the slider, and join reports the amount and the auto-buy flag before
 * dismissing.
 */
package com.ixnevan.customviews;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.*;

import com.ixnevan.us.dev3221.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class BuyChipDialogBuilderTest {
	private long joined;
	private boolean autoBuy;

	@Test
	public void sliderPresetsAndJoin() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// min 1000, max capped to 8000 by maxBuy, unit 100: 70 steps; presets step 20 units.
		BuyChipDialogBuilder builder = new BuyChipDialogBuilder(activity, "PHOM", 1000, 10000, 8000, 100)
				.setJoinButton("Join", (chip, auto) -> { joined = chip; autoBuy = auto; });
		FullscreenCloseDialog dialog = builder.create();
		dialog.show();
		TextView tip = (TextView) dialog.findViewById(R.id.buy_chip_seekbar_tip_txt);
		// 4.500 is the midpoint of 1000 and the 8000 cap, shown in dotted-thousands form.
		assertEquals("4.500", tip.getText().toString());
		dialog.findViewById(R.id.buy_chip_minus_btn).performClick();
		// One press moves the slider by one unit of 100.
		assertEquals("4.400", tip.getText().toString());
		dialog.findViewById(R.id.buy_chip_plus_btn).performClick();
		assertEquals("4.500", tip.getText().toString());

		ToggleButton first = (ToggleButton) dialog.findViewById(R.id.buy_chip_toggle_btn_0);
		ToggleButton second = (ToggleButton) dialog.findViewById(R.id.buy_chip_toggle_btn_1);
		// Preset k is worth 2000·(k+1): 2000, 4000, 6000, 8000 and 10000. Preset 4 exceeds the
		// 8000 cap and is disabled, while preset 3 is not.
		assertEquals("4.000", second.getText().toString());
		assertTrue(dialog.findViewById(R.id.buy_chip_toggle_btn_3).isEnabled());
		assertFalse(dialog.findViewById(R.id.buy_chip_toggle_btn_4).isEnabled());
		first.setChecked(true);
		second.setChecked(true);
		// Checking a second preset unchecks the first, and the tip follows the preset that is
		// checked.
		assertFalse(first.isChecked());
		assertEquals("4.000", tip.getText().toString());

		((CheckBox) dialog.findViewById(R.id.buy_chip_autobuy_ckBox)).setChecked(true);
		dialog.findViewById(R.id.dialogbuychipjoinroom_submit).performClick();
		assertEquals(4000, joined);
		assertTrue(autoBuy);
		assertFalse(dialog.isShowing());
		// The same builder can create a second dialog, and that dialog's top close button
		// dismisses it.
		FullscreenCloseDialog closed = builder.create();
		closed.show();
		closed.findViewById(R.id.dialogclosetop_close).performClick();
		assertFalse(closed.isShowing());
	}
}
