/*
 * Checks the results tab and the bet tab of LotteryMainActivity against the StandIn server. Every
 * test starts from a screen opened before it, waiting until bacData and today's Hà Nội results are
 * loaded. lines() flattens the result layout into text, so changes of area, district and date can
 * be compared as strings. Dates come from the header's date dialog and districts from its list
 * dialog. The bet tab fills resultAdapter with bet types, and tapping one starts
 * LotteryBetActivity with its extras.
 */
package com.ixnevan.games.lottery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.ixnevan.games.lottery.customviews.LotteryMainResultHeader;
import com.ixnevan.network.StandIn;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.AppConfig;

import java.time.LocalDate;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LotteryMainActivityTest {
	@Rule
	public final StandIn standIn = new StandIn();

	/**
	 * Taken once per test instance, so every expected date string refers to the same day.
	 */
	final LocalDate today = LocalDate.now();
	LotteryMainActivity activity;
	LotteryMainResultHeader header;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(LotteryMainActivity.class).setup().get();
		header = activity.findViewById(R.id.lottery_main_result_header);
		// The first block must be headed Hà Nội with today's date, followed by a ĐB line, before
		// any test acts.
		StandIn.await(() -> activity.bacData != null && lines().startsWith("Hà Nội " + today + "\nĐB: "));
	}

	String lines() {
		StringBuilder text = new StringBuilder();
		for (int index = 0; index < activity.resultLayout.getChildCount(); index++)
			text.append(index == 0 ? "" : "\n").append(((TextView) activity.resultLayout.getChildAt(index)).getText());
		return text.toString();
	}

	void pickDate(LocalDate date) {
		header.getChildAt(0).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog counts months from 0, hence the minus one.
		dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	String cell(int position) {
		// A null convertView and a fresh GridView parent make the adapter build a new view for the
		// position.
		return ((TextView) activity.resultAdapter.getView(position, null, new GridView(activity))).getText().toString();
	}

	@Test
	public void resultsFollowTheAreaTheDateAndTheResultPicked() {
		activity.namButton.performClick();
		StandIn.await(() -> lines().startsWith("TP. HCM " + today));
		// Only the selected area button has a background.
		assertNotNull(activity.namButton.getBackground());
		assertNull(activity.bacButton.getBackground());
		header.getChildAt(1).performClick();
		// Item 2 of the district list shows the Cà Mau results.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertTrue(lines().startsWith("Cà Mau " + today));
		String caMau = lines();

		// A new date brings the district back to TP. HCM, the area's first.
		pickDate(today.minusDays(1));
		StandIn.await(() -> lines().startsWith("TP. HCM " + today.minusDays(1)));
		// The update button returns to today's results.
		activity.findViewById(R.id.lottery_main_update_btn).performClick();
		StandIn.await(() -> lines().startsWith("TP. HCM " + today));
		header.getChildAt(1).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		// Picking Cà Mau again for today gives the same text as before.
		assertEquals(caMau, lines());

		pickDate(today.plusDays(1));
		StandIn.await(() -> lines().equals(activity.getString(R.string.lottery_result_empty)));
		// A future date has no results, yet the header's date button still shows the chosen date.
		assertEquals(today.plusDays(1).toString(), ((Button) header.getChildAt(0)).getText().toString());
		activity.findViewById(R.id.lottery_main_statistic_btn).performClick();
		// Statistics on an empty result only show a toast.
		StandIn.await(() -> activity.getString(R.string.lottery_result_empty).equals(ShadowToast.getTextOfLatestToast()));
		pickDate(today.minusYears(1));
		// A date a year back is refused with a toast about the 60 day limit.
		StandIn.await(() -> "Results are kept for 60 days".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theBetTabListsTheAreasBetTypesAndOpensTheOneChosen() {
		activity.findViewById(R.id.lottery_main_bet_btn).performClick();
		// The Bac area's bet tab lists 4 bet types.
		StandIn.await(() -> activity.resultAdapter.getCount() == 4);
		assertEquals("Xiên 2", cell(1));
		activity.resultAdapter.getView(1, null, new GridView(activity)).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LotteryBetActivity.class.getName(), intent.getComponent().getClassName());
		// Xiên 2 starts the bet screen with a pick limit of 2, range 100 and type 2.
		assertEquals(2, intent.getIntExtra(LotteryGridAdapter.LIMIT_NUMBER, 0));
		assertEquals(100, intent.getIntExtra(LotteryGridAdapter.RANGE, 0));
		assertEquals(2, intent.getIntExtra(LotteryBetActivity.ID_TYPE, 0));

		activity.namButton.performClick();
		StandIn.await(() -> activity.resultAdapter.getCount() == 3);
		assertEquals("Lô\nTP. HCM", cell(0));
		// A second tap on the already selected nam button changes its first cell from TP. HCM to
		// Đồng Tháp.
		activity.namButton.performClick();
		assertEquals("Lô\nĐồng Tháp", cell(0));
		activity.resultAdapter.getView(0, null, new GridView(activity)).performClick();
		intent = shadowOf(activity).getNextStartedActivity();
		// Lô carries no pick limit, -1, together with area 3 and district 1.
		assertEquals(-1, intent.getIntExtra(LotteryGridAdapter.LIMIT_NUMBER, 0));
		assertEquals(3, intent.getIntExtra(LotteryBetActivity.ID_AREA, 0));
		assertEquals(1, intent.getIntExtra(LotteryBetActivity.ID_DISTRICT, 0));

		// Points the API at loopback port 1, where the request is expected to fail, so bacData
		// stays null on a freshly built screen.
		AppConfig.apiUrl = "http://127.0.0.1:1";
		activity = Robolectric.buildActivity(LotteryMainActivity.class).setup().get();
		activity.findViewById(R.id.lottery_main_bet_btn).performClick();
		activity.bacButton.performClick();
		assertNull(activity.bacData);
	}

	@Test
	public void statisticsListTheShownNumbersByFirstDigit() {
		String special = lines().split("\n")[1];
		String ending = special.substring(special.length() - 2);
		activity.findViewById(R.id.lottery_main_statistic_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter rows = dialog.getListView().getAdapter();
		// One row for each first digit, 0 to 9.
		assertEquals(10, rows.getCount());
		// An ending such as 47 sits in row 4, titled Head 4, and that row's info must contain 47.
		View row = rows.getView(ending.charAt(0) - '0', null, dialog.getListView());
		assertEquals("Head " + ending.charAt(0), ((TextView) row.findViewById(R.id.football_statistic_item_title)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.football_statistic_item_info)).getText().toString().contains(ending));
	}
}
