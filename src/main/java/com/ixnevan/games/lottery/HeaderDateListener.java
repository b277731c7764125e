/*
 * Turns the date picked in the header's dialog into milliseconds and fetches that day's results
 * for the activity's selected type.
 */
package com.ixnevan.games.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/** The header's date picker: fetches the picked date's results. */
final class HeaderDateListener implements DatePickerDialog.OnDateSetListener {
	final LotteryMainActivity activity;

	HeaderDateListener(LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		Calendar date = Calendar.getInstance();
		// DatePicker and Calendar.set both count months from zero, so the month needs no shift;
		// the time of day stays the current one.
		date.set(year, month, dayOfMonth);
		activity.fetchResults(activity.selectedType, date.getTimeInMillis());
	}
}
