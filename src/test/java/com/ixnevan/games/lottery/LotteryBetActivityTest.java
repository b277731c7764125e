/*
 * Places lottery bets through LotteryBetActivity against the StandIn server. Helpers open the
 * screen with a pick limit and a bet type, tap grid numbers, press confirm and move the seek bar
 * of the stake dialog. The test checks the pick limit, the money check and the final balance held
 * by both the app and the server.
 */
package com.ixnevan.games.lottery;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.widget.*;

import com.ixnevan.network.StandIn;
import com.ixnevan.object.UserInfo;
import com.ixnevan.us.MyApplication;
import com.ixnevan.us.dev3221.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LotteryBetActivityTest {
	@Rule
	public final StandIn standIn = new StandIn();

	/**
	 * Every screen here opens with RANGE 100 and area 1; a limit of -1 lets more than two numbers
	 * be picked, as the three-number bet below shows.
	 */
	static LotteryBetActivity open(int limit, int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotteryBetActivity.class)
				.putExtra(LotteryGridAdapter.LIMIT_NUMBER, limit).putExtra(LotteryGridAdapter.RANGE, 100)
				.putExtra(LotteryBetActivity.ID_AREA, 1).putExtra(LotteryBetActivity.ID_TYPE, type);
		return Robolectric.buildActivity(LotteryBetActivity.class, intent).setup().get();
	}

	/**
	 * Each tap builds the cell's view with a fresh GridView parent and clicks it, so tapping a
	 * picked number again goes through the same path.
	 */
	static void pick(LotteryBetActivity activity, int... numbers) {
		for (int number : numbers)
			activity.adapter.getView(number, null, new GridView(activity)).performClick();
	}

	/**
	 * A message of 0 skips the wait, for confirms that open the stake dialog instead of showing a
	 * toast.
	 */
	static void confirm(LotteryBetActivity activity, int message) {
		activity.findViewById(R.id.lottery_bet_confirm_btn).performClick();
		if (message != 0)
			StandIn.await(() -> activity.getString(message).equals(ShadowToast.getTextOfLatestToast()));
	}

	static void bet(int progress) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.dialogbuychipjoinroom_seekbar)).setProgress(progress);
		// Reads the newest dialog, so it must follow the confirm that opened it.
		dialog.findViewById(R.id.football_bet_dialog_ok_btn).performClick();
	}

	@Test
	public void picksNumbersAndPlacesABetThatTakesTheMoney() throws Exception {
		standIn.login();
		UserInfo user = ((MyApplication) RuntimeEnvironment.getApplication()).getUserInfo();
		LotteryBetActivity pair = open(2, 2);
		pick(pair, 5);
		// With one of two numbers picked, confirming asks the player to retry.
		confirm(pair, R.string.lottery_bet_retry);
		pick(pair, 7, 9);
		assertEquals(2, pair.adapter.selectedNumbers.size());
		// The pair already holds 5 and 7, so 9 is refused at the limit.
		assertFalse(pair.adapter.selectedNumbers.containsKey(9));

		LotteryBetActivity lo = open(-1, 1);
		// Tapping 22 twice unpicks it, leaving 1, 33 and 44, the three numbers the final toast
		// counts.
		pick(lo, 1, 22, 33, 22, 44);
		user.money = 0;
		confirm(lo, R.string.lottery_bet_no_money);
		user.money = 50000;
		confirm(lo, 0);
		// The most per number is 50000 spread over 3 numbers, 16666.67, which is shown as 16.7K.
		assertEquals("16.7K", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.max)).getText().toString());
		bet(0);
		StandIn.await(() -> lo.getString(R.string.lottery_bet_have_not_raise_money).equals(ShadowToast.getTextOfLatestToast()));
		confirm(lo, 0);
		// Progress 60 costs 3000 for the three numbers, leaving 50000 - 3000 = 47000.
		bet(60);
		StandIn.await(() -> "Bet placed on 3 numbers: 3000 chips, 47000 left".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(47000, user.money);
		assertEquals(47000, standIn.server.users.get(user.userId).money);
	}
}
