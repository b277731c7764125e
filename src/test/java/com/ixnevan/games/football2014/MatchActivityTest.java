/*
 * Robolectric tests of the 2014 football match screen with the StandIn rule active. open starts
 * MatchActivity with a match id in its intent and waits until the scroll layout is visible, and
 * the tests then read each odds group's slots. Match 1 fills every group and match 2 has only the
 * three-way group. Match 3 has no odds, so an alert shows and the activity finishes once the alert
 * is accepted.
 */
package com.ixnevan.games.football2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevan.customviews.ChatDialog;
import com.ixnevan.network.StandIn;
import com.ixnevan.us.dev3221.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest {
	/**
	 * As a JUnit rule it is set up before each test method and torn down after it.
	 */
	@Rule
	public final StandIn standIn = new StandIn();

	/** The match screen of that stand-in match, once its odds have arrived. */
	static MatchActivity open(int matchId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra(MatchActivity.MATCH_ID, matchId);
		MatchActivity activity = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
		// Checking the slots before this layout is visible could read slots that are not yet
		// filled.
		StandIn.await(() -> activity.findViewById(R.id.scrolllayout).getVisibility() == View.VISIBLE);
		return activity;
	}

	/**
	 * Collects each row's slot name and returns the list's toString form, such as [1-0, 2-1], so a
	 * whole score column compares as one string.
	 */
	static String names(LinearLayout scores) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < scores.getChildCount(); i++)
			names.add(((TextView) scores.getChildAt(i).findViewById(R.id.slotname)).getText().toString());
		return names.toString();
	}

	@Test
	public void showsEachGroupsOddsAndSortsTheScoresByWinner() {
		MatchActivity match = open(1);
		assertEquals("Handicap", ((TextView) match.handicapLayout.findViewById(R.id.kind_bet)).getText().toString());
		assertEquals("0.5", match.handicapHomeSlot.nameView.getText().toString());
		assertEquals("0", match.handicapAwaySlot.nameView.getText().toString());
		assertEquals("1.90", match.handicapAwaySlot.actionButton.getText().toString());
		Spanned over = (Spanned) match.overUnderFirstSlot.nameView.getText();
		// The word and the line are joined by a no-break space (U+00A0), so they cannot wrap
		// apart. The first four characters, Over, carry a bold StyleSpan.
		assertEquals("Over\u00a02.5", over.toString());
		assertEquals(Typeface.BOLD, over.getSpans(0, 4, StyleSpan.class)[0].getStyle());
		// An enabled slot's button background is fully opaque at alpha 255, while a disabled one
		// is dimmed to alpha 96.
		assertEquals(255, match.overUnderFirstSlot.actionButton.getBackground().getAlpha());
		assertFalse(match.overUnderSecondSlot.actionButton.isEnabled());
		assertEquals(96, match.overUnderSecondSlot.actionButton.getBackground().getAlpha());
		assertEquals("Croatia", match.threeWayThirdSlot.nameView.getText().toString());
		assertEquals("6.00", match.threeWayThirdSlot.actionButton.getText().toString());
		// Scores are grouped by winner into three columns (home wins, draws and away wins), each
		// listed in the order shown.
		assertEquals("[1-0, 2-1]", names(match.homeWinScoreLayout));
		assertEquals("[1-1]", names(match.drawScoreLayout));
		assertEquals("[0-1, 1-2]", names(match.awayWinScoreLayout));
		// A single score slot can be disabled on its own: the second away-win score, 1-2, cannot
		// be bet on.
		assertFalse(match.awayWinScoreLayout.getChildAt(1).findViewById(R.id.slotactionbet).isEnabled());
	}

	@Test
	public void hidesTheGroupsAMatchLacksAndClosesOnAMatchWithoutOdds() {
		MatchActivity match = open(2);
		// Match 2 has no handicap, over/under or score odds, so those groups and their separators
		// are hidden while the three-way group stays.
		for (int id : new int[] {R.id.football2014_handicap, R.id.sep1, R.id.football2014_overunder, R.id.sep2, R.id.sep3, R.id.football2014_score})
			assertEquals(View.GONE, match.findViewById(id).getVisibility());
		assertEquals(View.VISIBLE, match.threeWayLayout.getVisibility());
		// A match that has some odds raises no ChatDialog alert.
		assertFalse(ShadowDialog.getLatestDialog() instanceof ChatDialog);

		MatchActivity none = open(3);
		// The latest dialog carries the empty-rate message, and accepting it both dismisses the
		// dialog and finishes the activity.
		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals(none.getString(R.string.football_alert_bet_rate_empty), ((TextView) alert.findViewById(R.id.dialog_default_message)).getText().toString());
		alert.findViewById(R.id.dialog_default_positivebutton).performClick();
		assertFalse(alert.isShowing());
		assertTrue(none.isFinishing());
	}
}
