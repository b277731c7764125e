/*
 * Robolectric test that StatisticAdapter rows show the item's title and value and colour the value
 * with a ForegroundColorSpan. Here a third argument of 1 gives 0xFFCC0000 and 0 gives 0xFF009900.
 */
package com.ixnevan.games.football;

import static org.junit.Assert.*;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.*;
import android.widget.*;

import com.ixnevan.us.dev3221.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class StatisticAdapterTest {
	/**
	 * Reads the colour of the first span in the info text, so the text must be Spanned and hold at
	 * least one span.
	 */
	private static int colorOf(View row) {
		CharSequence info = ((TextView) row.findViewById(R.id.football_statistic_item_info)).getText();
		return ((Spanned) info).getSpans(0, info.length(), ForegroundColorSpan.class)[0].getForegroundColor();
	}

	@Test
	public void rowsShowTitleAndColouredValue() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		StatisticAdapter adapter = new StatisticAdapter(activity);
		adapter.add(new StatisticItem("Lost", "3", 1));
		adapter.add(new StatisticItem("Won", "7", 0));
		ListView parent = new ListView(activity);
		View lost = adapter.getView(0, null, parent);
		View won = adapter.getView(1, null, parent);
		assertEquals("Lost", ((TextView) lost.findViewById(R.id.football_statistic_item_title)).getText().toString());
		assertEquals("3", ((TextView) lost.findViewById(R.id.football_statistic_item_info)).getText().toString());
		assertEquals(0xFFCC0000, colorOf(lost));
		assertEquals(0xFF009900, colorOf(won));
		// Reusing the won row as convertView for position 0 must turn it red again, which shows
		// that a recycled row keeps no old colour.
		assertEquals(0xFFCC0000, colorOf(adapter.getView(0, won, parent)));
	}
}
