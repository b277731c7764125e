/*
 * Robolectric test that a ButtonSpinner labels its button with the first item and opens an
 * AlertDialog list on click. Choosing a row reports the item to the filter listener, updates the
 * selection and the label, and closes the list.
 */
package com.ixnevan.customviews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.ixnevan.customviews.spinner.ActionMenuItem;
import com.ixnevan.customviews.spinner.FilterSpinnerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ButtonSpinnerTest {
	private FilterSpinnerItem told;
	private boolean clicked;

	@Test
	public void clickOpensListAndChoosingSelects() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ButtonSpinner spinner = new ButtonSpinner(activity, null);
		// Items can be added as objects or as an id and a label; both kinds count toward the two
		// rows checked below.
		spinner.addItem(new ActionMenuItem(0, "All"));
		spinner.addItem(1, "Online");
		spinner.setOnFilterSelectedListener(item -> told = item);
		assertEquals("All", spinner.button.getText().toString());

		// A user click listener must not stop the list from opening: the test checks that
		// performClick reaches the listener and still shows the dialog.
		spinner.setOnClickListener(v -> clicked = true);
		spinner.performClick();
		assertTrue(clicked);
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, list.getListView().getCount());
		shadowOf(list).clickOnItem(1);
		// Idling the main looper lets work posted by the item click run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, told.getFilterId());
		assertEquals(1, spinner.getSelectedItem().getFilterId());
		assertEquals("Online", spinner.button.getText().toString());
		assertFalse(list.isShowing());
	}
}
