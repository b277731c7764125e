/*
 * Robolectric tests of CloseTopDialogBuilder's full, compact and custom-only variants. They check
 * the default title and message, the which code each control passes to its listener, when a tap on
 * the background or outside the dialog closes it, and how the custom view is sized. JUnit builds a
 * new instance for each test method, so every test gets a fresh activity, click list and cancel
 * counter.
 */
package com.ixnevan.customviews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.DimenUtils;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CloseTopDialogBuilderTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Integer> clicks = new ArrayList<Integer>();
	/**
	 * Records the which codes in order, so one list checks both the codes and the order of
	 * buttons, checkbox and close across both dialogs.
	 */
	private final DialogInterface.OnClickListener record = (dialog, which) -> clicks.add(which);
	private int cancels;

	/**
	 * Each builder counts cancellations, which lets the tests tell a cancel apart from a plain
	 * dismiss.
	 */
	private CloseTopDialogBuilder builder() {
		return new CloseTopDialogBuilder(activity).setOnCancelListener(dialog -> cancels++);
	}

	private static CharSequence text(ChatDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText();
	}

	@Test
	public void createShowsTitleMessageAndListenedButtons() {
		// setConfirmStartMessage comes after setMessage and replaces the plain text, as the
		// message check shows. No title is set, so the general notice title appears.
		ChatDialog dialog = builder().setMessage("plain").setConfirmStartMessage().setPositiveButton("Yes", record)
				.setCheckBoxListener(record).setCloseListener(record).create();
		assertEquals(activity.getString(R.string.general_notice), text(dialog, R.id.dialog_default_title));
		assertEquals(activity.getString(R.string.gamebaiviet_confirmstart), text(dialog, R.id.dialog_default_message));
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_default_negativebutton).getVisibility());
		View positive = dialog.findViewById(R.id.dialog_default_positivebutton);
		// With only the positive button shown, the test expects that button to be 140dp wide.
		assertEquals(DimenUtils.dpToPx(activity, 140), positive.getLayoutParams().width);
		positive.performClick();
		CheckBox box = (CheckBox) dialog.findViewById(R.id.dialog_checkbox);
		// Checking and then unchecking the box gives two listener calls, one for each state
		// change.
		box.setChecked(true);
		box.setChecked(false);
		dialog.findViewById(R.id.dialogclosetop_close).performClick();
		// An empty title string hides the title view.
		dialog = builder().setTitle("").setNegativeButton("b", record).setNeutralButton("c", record).create();
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_default_title).getVisibility());
		dialog.findViewById(R.id.dialog_default_negativebutton).performClick();
		dialog.findViewById(R.id.dialog_default_neutralbutton).performClick();
		// The expected codes are positive -1, checkbox on -1, checkbox off -2 and close -3, then
		// negative -2 and neutral -3 from the second dialog.
		assertEquals(Arrays.asList(-1, -1, -2, -3, -2, -3), clicks);
	}

	@Test
	public void backgroundTapCancelsOnlyWhenCancelable() {
		// The dialog built with setCancelable(false) ignores a tap on its background. The default
		// cancelable dialog is cancelled by the same tap, so the counter ends at one.
		ChatDialog kept = builder().setCancelable(false).create();
		kept.show();
		kept.findViewById(R.id.layout_dialog_background).performClick();
		ChatDialog cancelled = builder().create();
		cancelled.show();
		cancelled.findViewById(R.id.layout_dialog_background).performClick();
		assertTrue(kept.isShowing());
		assertFalse(cancelled.isShowing());
		assertEquals(1, cancels);
	}

	@Test
	public void compactHidesKeyboardOnCloseAndDismissesOnOutsideTouch() {
		EditText editor = new EditText(activity);
		ChatDialog dialog = builder().setCustomView(editor).setCloseListener(record).createCompact();
		dialog.show();
		// Focusing the editor and showing the soft input gives the close button a visible keyboard
		// to hide.
		editor.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editor, 0);
		dialog.findViewById(R.id.dialogclosetop_close).performClick();
		assertFalse(shadowOf(imm).isSoftInputVisible());
		// Close reports -3 once, since no other control was wired to the listener.
		assertEquals(Arrays.asList(-3), clicks);
		// A down touch at (1,1) dismisses the compact dialog.
		dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(dialog.isShowing());
		ChatDialog both = builder().setMessage("m").createCompact();
		ChatDialog untitled = builder().setTitle(null).setMessage("m").createCompact();
		// The divider shows only when a title and a message are both present; a null title hides
		// it.
		assertEquals(View.VISIBLE, both.findViewById(R.id.dialog_default_divider).getVisibility());
		assertEquals(View.GONE, untitled.findViewById(R.id.dialog_default_divider).getVisibility());
	}

	@Test
	public void customOnlySizesTheViewAndReportsBackgroundCancel() {
		View custom = new View(activity);
		ChatDialog dialog = builder().setCustomView(custom).createCustomOnly();
		dialog.show();
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// createCustomOnly sizes the custom view to 80% of the screen in each direction using
		// integer division, so a 480-pixel width gives 384.
		assertEquals(metrics.widthPixels * 8 / 10, custom.getLayoutParams().width);
		assertEquals(metrics.heightPixels * 8 / 10, custom.getLayoutParams().height);
		dialog.findViewById(R.id.layout_dialog_background).performClick();
		assertFalse(dialog.isShowing());
		// The background tap cancels the dialog rather than only dismissing it, so the cancel
		// listener runs once.
		assertEquals(1, cancels);
		// Without a custom view, the content container stays empty.
		ViewGroup empty = (ViewGroup) builder().createCustomOnly().findViewById(R.id.dialogclosetop_content);
		assertEquals(0, empty.getChildCount());
	}
}
