/*
 * Robolectric tests of HomeActivity against the StandIn rule's server. Each test builds the
 * activity and waits until the server's answer fills gameList or statusView. It then clicks
 * entries and reads the Intent the shadow records as the next started activity. The four expected
 * entries match GameServer's list: PHOM, XOSO, then the two Football matches BONGDA1 and BONGDA2,
 * named by their three-way teams.
 */
package com.ixnevan.us;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnevan.games.football2014.MatchActivity;
import com.ixnevan.games.lottery.LotteryMainActivity;
import com.ixnevan.network.StandIn;
import com.ixnevan.us.dev3221.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	@Rule
	public final StandIn standIn = new StandIn();

	@Test
	public void logsInAsGuestListsTheGamesAndOpensTheLotteryAndTheFriends() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The list fills only once the server answers, so the test polls. The later index-based
		// checks rely on all four entries being present.
		StandIn.await(() -> home.gameList.getChildCount() == 4);
		assertEquals("Guest 1: 50.000 chips. Pick a game:", home.statusView.getText().toString());
		assertEquals("Phỏm", ((Button) home.gameList.getChildAt(0)).getText().toString());
		// Entry 1 is XOSO, so its click starts the lottery screen.
		home.gameList.getChildAt(1).performClick();
		assertEquals(LotteryMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.home_friends).performClick();
		Intent friends = shadowOf(home).getNextStartedActivity();
		assertEquals(FriendListActivity.class.getName(), friends.getComponent().getClassName());
		// The friends button passes mode 0; the lobby's free-chip button passes mode 2 instead.
		assertEquals(0, friends.getIntExtra("com.ixnevan.friendlistactivity.mode", -1));
	}

	@Test
	public void listsTheStandInsMatchesAndOpensOnesOdds() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		StandIn.await(() -> home.gameList.getChildCount() == 4);
		assertEquals("Brazil - Croatia", ((Button) home.gameList.getChildAt(2)).getText().toString());
		home.gameList.getChildAt(3).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(2, intent.getIntExtra(MatchActivity.MATCH_ID, 0));
		MatchActivity match = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
		StandIn.await(() -> match.findViewById(R.id.scrolllayout).getVisibility() == View.VISIBLE);
		View cameroon = match.findViewById(R.id.football2014_threeway_third);
		assertEquals("Cameroon", ((TextView) cameroon.findViewById(R.id.slotname)).getText().toString());
		assertEquals("3.60", ((TextView) cameroon.findViewById(R.id.slotactionbet)).getText().toString());
	}

	@Test
	public void showsWhyWhenTheServerCannotBeReached() {
		// Closing the server before the activity is built makes its first connection fail. No game
		// list arrives, and only the status text changes.
		standIn.server.close();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		StandIn.await(() -> home.statusView.getText().toString().startsWith("No connection to the game server"));
		assertEquals(0, home.gameList.getChildCount());
	}
}
