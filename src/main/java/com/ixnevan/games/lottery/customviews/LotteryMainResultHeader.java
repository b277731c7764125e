/*
 * Two equal-width buttons in a horizontal row, labelled from date and from the selected entry of
 * results. setResults stores the values and posts this view so that run updates the labels on the
 * UI thread. The date button opens a DatePickerDialog set to the shown date. The result button
 * lists the result names; a pick updates selected and the labels, then calls resultListener.
 */
package com.ixnevan.games.lottery.customviews;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixnevan.games.lottery.LotteryResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Above the results: the shown date, a tap on which picks another date, and the shown result's
 * district, a tap on which picks another of that date's results. Results may be set from any thread.
 */
public final class LotteryMainResultHeader extends LinearLayout implements View.OnClickListener, DialogInterface.OnClickListener, Runnable {
	private final Button dateButton;
	private final Button resultButton;
	private DatePickerDialog.OnDateSetListener dateListener;
	private DialogInterface.OnClickListener resultListener;
	private String date = "";
	private List<LotteryResult> results;
	/**
	 * An index into results that every setResults resets to 0.
	 */
	private int selected;

	public LotteryMainResultHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		dateButton = addButton(context);
		resultButton = addButton(context);
	}

	private Button addButton(Context context) {
		Button button = new Button(context);
		button.setOnClickListener(this);
		addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	public void setDateListener(DatePickerDialog.OnDateSetListener listener) {
		dateListener = listener;
	}

	public void setResultListener(DialogInterface.OnClickListener listener) {
		resultListener = listener;
	}

	/** A null or empty list shows no result. */
	public void setResults(String date, int areaId, List<LotteryResult> results) {
		this.date = date;
		this.results = results;
		selected = 0;
		// post queues run on the UI thread, so the fields are set right away but the labels change
		// later.
		post(this);
	}

	/** The shown result, or null. */
	public LotteryResult getResult() {
		return results == null || results.isEmpty() ? null : results.get(selected);
	}

	@Override
	public void run() {
		dateButton.setText(date);
		LotteryResult result = getResult();
		resultButton.setText(result == null ? "-" : result.name);
	}

	@Override
	public void onClick(View view) {
		if (view == dateButton) {
			Calendar shown = Calendar.getInstance();
			try {
				// A date that does not parse as yyyy-MM-dd leaves the calendar at the current day.
				shown.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
			} catch (ParseException e) {
			}
			new DatePickerDialog(getContext(), dateListener, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
		} else if (getResult() != null) {
			String[] names = new String[results.size()];
			for (int index = 0; index < names.length; index++)
				names[index] = results.get(index).name;
			new AlertDialog.Builder(getContext()).setItems(names, this).show();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// run is called directly because dialog clicks already arrive on the UI thread;
		// resultListener must be set before any pick.
		selected = which;
		run();
		resultListener.onClick(dialog, which);
	}
}
