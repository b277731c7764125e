/*
 * Robolectric test of the raise panel. Preset buttons enable only when the player's cash covers
 * them, and checking a preset moves both the slider and the cash label. Plus and minus step by the
 * chip step, and the presets act as a single choice. The label sits just left of the vertical bar
 * and follows the thumb.
 */
package com.ixnevan.customviews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;

import com.ixnevan.us.dev3221.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class VerticalSeekBarWithTipsTest {
	@Test
	public void presetsSliderAndLabel() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		VerticalSeekBarWithTips tips = new VerticalSeekBarWithTips(activity, null);
		activity.setContentView(tips);
		tips.setupThumb();
		shadowOf(Looper.getMainLooper()).idle();
		tips.setMinChip(100);
		tips.setChipStep(200);
		tips.setPotAmount(300);
		tips.setMaxCash(500);
		assertTrue(tips.twiceButton.isEnabled());
		assertFalse(tips.threeTimesButton.isEnabled());
		assertTrue(tips.potButton.isEnabled());
		// Raising maxCash to 1000 enables the three-times preset that 500 could not cover, and
		// sets the slider range to 500.
		tips.setMaxCash(1000);
		assertTrue(tips.threeTimesButton.isEnabled());
		assertEquals(500, tips.seekBar.getMax());

		tips.potButton.setChecked(true);
		assertEquals(100, tips.getProgress());
		assertEquals("300", tips.cashLabel.getText().toString());
		// Plus adds one chip step of 200, taking the label from 300 to 500; minus brings the
		// progress back to 100.
		tips.findViewById(R.id.raise_bar_plus_btn).performClick();
		assertEquals("500", tips.cashLabel.getText().toString());
		tips.findViewById(R.id.raise_bar_minus_btn).performClick();
		assertEquals(100, tips.getProgress());

		tips.allInButton.setChecked(true);
		assertFalse(tips.potButton.isChecked());
		assertEquals("1.000", tips.cashLabel.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		Rect bar = new Rect(), label = new Rect();
		tips.seekBar.getGlobalVisibleRect(bar);
		tips.cashLabel.getGlobalVisibleRect(label);
		// The label's right edge must lie within 10 pixels to the left of the bar, and its centre
		// within 40 pixels of the bar's top.
		assertTrue(label + " beside the top of " + bar, label.right <= bar.left && label.right > bar.left - 10 && label.centerY() < bar.top + 40);
		for (int progress : new int[] {0, 250, 500}) {
			tips.seekBar.setProgress(progress);
			shadowOf(Looper.getMainLooper()).idle();
			tips.cashLabel.getGlobalVisibleRect(label);
			// The bar is vertical, so the thumb's x offset is measured upward from the bar's
			// bottom. The label's centre tracks it to within 1 pixel at progress 0, 250 and 500.
			assertEquals(bar.bottom - tips.seekBar.getThumb().getBounds().centerX(), label.centerY(), 1);
		}
	}
}
