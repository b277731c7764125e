/*
 * Shows one result alert per known code at a seat on a screen fixed at 640 by 360 dp. For each
 * code it checks the image, that the alert is centred on the seat horizontally by window position
 * and vertically by top margin, that its full width is visible, and the text getResultText
 * returns. Codes -3 and 7 and a null seat add no alert, though -3 still has text and 7 has none.
 */
package com.ixnevan.games.songbai.phom.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.us.dev3221.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp")
public class GameResultAlertControllerPhomTest {
	@Test
	public void eachResultShowsItsAlertAtTheSeat() {
		PhomTable table = new PhomTable();
		GameResultAlertControllerPhom alerts = table.add(new GameResultAlertControllerPhom(table.activity));
		PhomSeat seat = table.seat(new PhomSeat(table.activity), 2, "north", 20, 80);
		PhomTable.run(10);
		// codes, images and texts are parallel arrays: index i of each describes the same result.
		int[] codes = {1, -1, 4, 2, 3, -2};
		int[] images = {R.drawable.game_alert_nhat, R.drawable.game_alert_thua, R.drawable.game_alert_ukhan, R.drawable.game_alert_u, R.drawable.game_alert_uden, R.drawable.game_alert_chay};
		int[] texts = {R.string.game_alert_nhat, R.string.game_alert_thua, R.string.game_alert_ukhan, R.string.game_alert_u, R.string.game_alert_uden, R.string.game_alert_chay};
		int[] center = seat.getCenterLocation();
		for (int i = 0; i < codes.length; i++) {
			alerts.showResultAlert(codes[i], seat, table.activity.getWindowManager());
			// Each accepted call adds one child, so the alert for codes[i] is child i.
			ImageView alert = (ImageView) alerts.getChildAt(i);
			Drawable image = alert.getDrawable();
			assertEquals(images[i], shadowOf(image).getCreatedFromResId());
			PhomTable.run(10);
			int[] at = new int[2];
			alert.getLocationInWindow(at);
			assertEquals(center[0] - image.getIntrinsicWidth() / 2, at[0]);
			Rect whole = new Rect();
			// The visible width must equal the drawable's width, so no part of the alert may be
			// clipped at a screen edge.
			assertTrue(alert.getGlobalVisibleRect(whole) && whole.width() == image.getIntrinsicWidth());
			assertEquals(center[1] - image.getIntrinsicHeight() / 2, ((RelativeLayout.LayoutParams) alert.getLayoutParams()).topMargin);
			assertEquals(table.activity.getString(texts[i]), alerts.getResultText(codes[i]));
		}
		// None of these three calls adds an alert, so the child count stays at six.
		alerts.showResultAlert(-3, seat, table.activity.getWindowManager());
		alerts.showResultAlert(7, seat, table.activity.getWindowManager());
		alerts.showResultAlert(1, null, table.activity.getWindowManager());
		assertEquals(codes.length, alerts.getChildCount());
		assertEquals(table.activity.getString(R.string.game_alert_denu), alerts.getResultText(-3));
		assertNull(alerts.getResultText(7));
	}
}
