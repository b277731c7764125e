package com.ixnevan.us;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.ixnevan.games.lottery.LotteryMainActivity;
import com.ixnevan.network.StandIn;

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
	public void logsInAsGuestListsTheGamesAndOpensTheLottery() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		StandIn.await(() -> home.gameList.getChildCount() == 2);
		assertEquals("Guest 1: 50.000 chips. Pick a game:", home.statusView.getText().toString());
		assertEquals("Phỏm", ((Button) home.gameList.getChildAt(0)).getText().toString());
		home.gameList.getChildAt(1).performClick();
		assertEquals(LotteryMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showsWhyWhenTheServerCannotBeReached() {
		standIn.server.close();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		StandIn.await(() -> home.statusView.getText().toString().startsWith("No connection to the game server"));
		assertEquals(0, home.gameList.getChildCount());
	}
}
