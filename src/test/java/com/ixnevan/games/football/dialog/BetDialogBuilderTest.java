/*
 * Robolectric test of the football bet dialog. With a limit of 5000 and 1200 of user money, the
 * slider's ends read 0 and 1.2K. OK reports the single choice and the shown amount and then
 * dismisses. Cancel dismisses a dialog built with no choices.
 */
package com.ixnevan.games.football.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.*;

import com.ixnevan.us.dev3221.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class BetDialogBuilderTest {
	private String choice;
	private long bet;

	private static String text(FullScreenDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void sliderLabelAndConfirm() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// max 5000 capped to 1200 by userMoney: 3 steps of 500.
		FullScreenDialog dialog = new BetDialogBuilder(activity, 5000, 1200, new String[] { "lo" })
				.setListener((item, chip) -> { choice = item; bet = chip; }).create();
		dialog.show();
		SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.dialogbuychipjoinroom_seekbar);
		// The max label uses the short K form, so 1200 becomes 1.2K.
		assertEquals("1.2K", text(dialog, R.id.max));
		assertEquals("0", text(dialog, R.id.min));
		// Progress 45 lands on the 500 step, and the amount shown is what OK sends.
		seekBar.setProgress(45);
		assertEquals("500", text(dialog, R.id.dialogbuychipjoinroom_currentchip));
		dialog.findViewById(R.id.football_bet_dialog_ok_btn).performClick();
		assertEquals("lo", choice);
		assertEquals(500, bet);
		assertFalse(dialog.isShowing());

		FullScreenDialog cancelled = new BetDialogBuilder(activity, 1000, 1000, null).create();
		cancelled.show();
		cancelled.findViewById(R.id.football_bet_dialog_cancel_btn).performClick();
		assertFalse(cancelled.isShowing());
	}
}
