/*
 * Drives a football bet from start to finish. Tapping bet buttons on an opened match starts
 * MatchBetActivity with the chosen BetItem. The bet screen recomputes winnings as the amount is
 * typed and refuses amounts over the maximum. On confirm, both the server's copy and the app's
 * copy of the user lose the stake.
 */
package com.ixnevan.games.football2014;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixnevan.network.StandIn;
import com.ixnevan.us.dev3221.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchBetActivityTest {
	@Rule
	public final StandIn standIn = new StandIn();

	@Test
	public void aTappedBetShowsItsWinningsRefusesTooMuchAndTakesTheMoney() throws Exception {
		standIn.login();
		MatchActivity match = MatchActivityTest.open(1);
		// Child 1 of the home-win score layout must carry a BetItem named 2-1, which travels to
		// the bet screen as the BET_ITEM extra.
		match.homeWinScoreLayout.getChildAt(1).findViewById(R.id.slotactionbet).performClick();
		assertEquals("2-1", ((BetItem) shadowOf(match).getNextStartedActivity().getSerializableExtra(MatchBetActivity.BET_ITEM)).name);
		match.overUnderFirstSlot.actionButton.performClick();
		Intent intent = shadowOf(match).getNextStartedActivity();
		assertEquals(MatchBetActivity.class.getName(), intent.getComponent().getClassName());

		MatchBetActivity bet = Robolectric.buildActivity(MatchBetActivity.class, intent).setup().get();
		assertEquals("Over/Under: Over 2.5 at 1.90", ((TextView) bet.findViewById(R.id.football2014_bet_item)).getText().toString());
		bet.amountInput.setText("12345");
		// The stake 12345 at odds 1.90 is 23455.5; the view is expected to show it with a dot
		// grouping thousands and no fraction.
		assertEquals("23.455", bet.winningsView.getText().toString());
		// Appending a 0 would make 123450, which is over the maximum, so the text stays 12345 and
		// a toast is queued; idling the main looper lets that toast show.
		bet.amountInput.append("0");
		assertEquals("12345", bet.amountInput.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(bet.getString(R.string.football_alert_bet_money_more_than_max), ShadowToast.getTextOfLatestToast());

		bet.findViewById(R.id.football2014_bet_confirm).performClick();
		StandIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Bet "));
		assertEquals("Bet 1 placed: 12345 on Over 2.5 at 1.90", ShadowToast.getTextOfLatestToast());
		// Both the server user and the app user end at 50000 - 12345 = 37655, from a starting
		// balance of 50000.
		assertEquals(50000 - 12345, standIn.server.users.get("guest1").money);
		assertEquals(50000 - 12345, bet.app.getUserInfo().money);
	}
}
