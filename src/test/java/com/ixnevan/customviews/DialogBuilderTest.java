/*
 * Robolectric test that a DialogBuilder given only listeners labels its positive and negative
 * buttons with the general accept and cancel strings and hides the neutral button. When no title
 * is given, it also hides the title and the divider. The buttons pass BUTTON_POSITIVE (-1) and
 * BUTTON_NEGATIVE (-2) as which.
 */
package com.ixnevan.customviews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.ixnevan.us.dev3221.R;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {
	@Test
	public void createLabelsButtonsAndHidesMissingTitle() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<Integer> clicks = new ArrayList<Integer>();
		TransparentDialog dialog = new DialogBuilder(activity).setMessage("m")
				.setPositiveButton((d, which) -> clicks.add(which)).setNegativeButton((d, which) -> clicks.add(which)).create();
		Button accept = (Button) dialog.findViewById(R.id.dialog_default_positivebutton);
		Button cancel = (Button) dialog.findViewById(R.id.dialog_default_negativebutton);
		assertEquals(activity.getString(R.string.general_accept), accept.getText().toString());
		assertEquals(activity.getString(R.string.general_cancel), cancel.getText().toString());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_default_neutralbutton).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_default_title).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_default_divider).getVisibility());
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		// Showing the dialog and idling the main looper lets layout run, after which the cancel
		// button must be at least its minimum width.
		assertTrue(cancel.getWidth() >= cancel.getMinWidth());
		accept.performClick();
		cancel.performClick();
		assertEquals(Arrays.asList(-1, -2), clicks);
	}
}
