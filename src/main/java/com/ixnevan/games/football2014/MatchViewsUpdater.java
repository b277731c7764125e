/*
 * Fills the match screen once bet data has been fetched. It hides the progress indicator, shows
 * the scroll layout and, for each of four bet groups held on the enclosing activity, either binds
 * the group's items to slots and its title to a label or hides that group's layout and separator.
 * Handicap, over/under and three-way groups use fixed slot holders, while each score item gets a
 * freshly inflated row that is sorted into a home-win, draw or away-win column. When no group is
 * present, an alert is raised as well.
 */
package com.ixnevan.games.football2014;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.DimenUtils;

/**
 * Holds only the activity reference; every group, layout and slot it reads lives on that activity,
 * so the groups must be set before run is called.
 */
final class MatchViewsUpdater implements Runnable {

	/**
	 * Enclosing Instance Object
	 */
	final MatchActivity activity;
	
	/**
	 * Constructor
	 * @param _activity
	 * @see #run()
	 */
	MatchViewsUpdater(MatchActivity _activity) {
		activity = _activity;
	}
	
	/**
	 * Method update views with previous fetched data.
	 */
	@Override
	public final void run() {
		// Progress is hidden before any group is checked, so it goes away even when every group is
		// null.
		activity.showProgress(false);
		activity.findViewById(R.id.scrolllayout).setVisibility(View.VISIBLE);
		if (activity.handicapGroup != null) {
			TextView titleTextView = (TextView) activity.handicapLayout.findViewById(R.id.kind_bet);
			titleTextView.setText(activity.handicapGroup.title);
			activity.handicapHomeSlot.bind(activity.handicapGroup, activity.handicapGroup.items[0]);
			// The handicap group needs at least two items, and each detail must contain a colon:
			// the home slot shows the text before the first colon and the away slot the text after
			// it, so "A:B" gives "A" at home and "B" away.
			activity.handicapHomeSlot.setSlotTextPlain(activity.handicapGroup.items[0].detail.substring(0, activity.handicapGroup.items[0].detail.indexOf( ':' )), activity.handicapGroup.items[0].rate, activity.handicapGroup.items[0].available);
			activity.handicapAwaySlot.bind(activity.handicapGroup, activity.handicapGroup.items[1]);
			activity.handicapAwaySlot.setSlotTextPlain(activity.handicapGroup.items[1].detail.substring(activity.handicapGroup.items[1].detail.indexOf( ':' ) + 1), activity.handicapGroup.items[1].rate, activity.handicapGroup.items[1].available);
		} else {
			activity.handicapLayout.setVisibility(View.GONE);
			activity.findViewById(R.id.sep1).setVisibility(View.GONE);
		}
		if (activity.overUnderGroup != null) {
			TextView titleTextView = (TextView) activity.overUnderLayout.findViewById(R.id.kind_bet);
			titleTextView.setText(activity.overUnderGroup.title);
			activity.overUnderFirstSlot.bind(activity.overUnderGroup, activity.overUnderGroup.items[0]);
			// Each label is HTML with the name in bold, a non-breaking space and the detail;
			// setSlotText also dims the button when the item is unavailable.
			activity.overUnderFirstSlot.setSlotText(Html.fromHtml("<font><b>" + activity.overUnderGroup.items[0].name + "</b>&nbsp;" + activity.overUnderGroup.items[0].detail + "</font>"), activity.overUnderGroup.items[0].rate, activity.overUnderGroup.items[0].available);
			activity.overUnderSecondSlot.bind(activity.overUnderGroup, activity.overUnderGroup.items[1]);
			activity.overUnderSecondSlot.setSlotText(Html.fromHtml("<font><b>" + activity.overUnderGroup.items[1].name + "</b>&nbsp;" + activity.overUnderGroup.items[1].detail + "</font>"), activity.overUnderGroup.items[1].rate, activity.overUnderGroup.items[1].available);
		} else {
			activity.overUnderLayout.setVisibility(View.GONE);
			activity.findViewById(R.id.sep2).setVisibility(View.GONE);
		}
		if (activity.threeWayGroup != null) {
			TextView titleTextView = (TextView) activity.threeWayLayout.findViewById(R.id.kind_bet);
			titleTextView.setText(activity.threeWayGroup.title);
			activity.threeWayFirstSlot.bind(activity.threeWayGroup, activity.threeWayGroup.items[0]);
			// Three-way needs three items and shows only the bold name, without the detail.
			activity.threeWayFirstSlot.setSlotText(Html.fromHtml("<font><b>" + activity.threeWayGroup.items[0].name + "</b></font>"), activity.threeWayGroup.items[0].rate, activity.threeWayGroup.items[0].available);
			activity.threeWaySecondSlot.bind(activity.threeWayGroup, activity.threeWayGroup.items[1]);
			activity.threeWaySecondSlot.setSlotText(Html.fromHtml("<font><b>" + activity.threeWayGroup.items[1].name + "</b></font>"), activity.threeWayGroup.items[1].rate, activity.threeWayGroup.items[1].available);
			activity.threeWayThirdSlot.bind(activity.threeWayGroup, activity.threeWayGroup.items[2]);
			activity.threeWayThirdSlot.setSlotText(Html.fromHtml("<font><b>" + activity.threeWayGroup.items[2].name + "</b></font>"), activity.threeWayGroup.items[2].rate, activity.threeWayGroup.items[2].available);
		} else {
			activity.threeWayLayout.setVisibility(View.GONE);
			activity.findViewById(R.id.sep3).setVisibility(View.GONE);
		}
		if (activity.scoreGroup != null) {
			LinearLayout row;
			// Score items get no BetSlotHolder; each row is inflated, made 40 dp high with 8 dp
			// bottom padding, and wired to a ScoreBetClickListener carrying its item.
			for (BetItem item : activity.scoreGroup.items) {
				row = (LinearLayout) View.inflate(activity.getApplicationContext(), R.layout.view_football2014_slotbet, null);
				DimenUtils.scaleView(row);
				row.setGravity(Gravity.LEFT);
				row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(activity.getApplicationContext(), 40)));
				row.setPadding(0, 0, 0, DimenUtils.dpToPx(activity.getApplicationContext(), 8));
				TextView titleTextView = (TextView) row.findViewById(R.id.slotname);
				Button button = (Button) row.findViewById(R.id.slotactionbet);
				titleTextView.setText(item.name);
				button.setText(item.rate);
				button.setEnabled(item.available != 0);
				button.setOnClickListener(new ScoreBetClickListener(this, item));
				// A "home-away" name is split and parsed as two integers to pick a column, e.g.
				// "2-1" goes to home-win, "1-1" to draw and "0-3" to away-win; both parts must be
				// numeric, and a name without a dash lands in the draw column.
				if (item.name.contains("-")) {
					String[] goals = item.name.split("-");
					int home = Integer.parseInt(goals[0].trim());
					int away = Integer.parseInt(goals[1].trim());
					if (home > away)
						activity.homeWinScoreLayout.addView(row);
					else if (home == away)
						activity.drawScoreLayout.addView(row);
					else
						activity.awayWinScoreLayout.addView(row);
				} else {
					activity.drawScoreLayout.addView(row);
				}
			}
		} else {
			activity.scoreLayout.setVisibility(View.GONE);
			activity.findViewById(R.id.sep3).setVisibility(View.GONE);
		}
		// The empty-rates alert appears only when all four groups are null, after their sections
		// have been hidden above.
		if (activity.handicapGroup == null && activity.threeWayGroup == null && activity.overUnderGroup == null && activity.scoreGroup == null)
			activity.createAlertDialog(activity.getString(R.string.football_alert_bet_rate_empty), new EmptyRatesListener(this)).show();
	}
}
