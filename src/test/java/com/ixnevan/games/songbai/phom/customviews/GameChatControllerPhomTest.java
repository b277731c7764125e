/*
 * Places a seat at each of the four positions and checks that the chat bubble and emotion view
 * GameChatControllerPhom adds for it sit at fixed dimension-based offsets from the seat's centre.
 * Each new view is read as the controller's last child.
 */
package com.ixnevan.games.songbai.phom.customviews;

import static org.junit.Assert.assertEquals;


import com.ixnevan.customviews.base.ChatMessage;
import com.ixnevan.customviews.base.emotion.SeatEmotionView;
import com.ixnevan.us.dev3221.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameChatControllerPhomTest {
	private final PhomTable table = new PhomTable();

	private int dimen(int id) {
		return table.activity.getResources().getDimensionPixelSize(id);
	}

	@Test
	public void bubblesAndEmotionsSitAtEachSeatsOffsets() throws Exception {
		GameChatControllerPhom chat = table.add(new GameChatControllerPhom(table.activity, null));
		int d20 = dimen(R.dimen.dimen20), d30 = dimen(R.dimen.dimen30), d34 = dimen(R.dimen.dimen34), d50 = dimen(R.dimen.dimen50), d60 = dimen(R.dimen.dimen60);
		// Bubble margins are the seat centre plus these per-position offsets; position 1, for
		// example, puts the bubble d60 above the centre with no horizontal shift.
		int[][] bubbleOffsets = {{d30, 0}, {0, -d60}, {d30, -d30}, {-d50, -d60}};
		int[] emotionDy = {d20, 0, -d34, 0};
		// The emotion view is centred on the seat by subtracting half its size, then moved
		// vertically by emotionDy for its position.
		int half = dimen(R.dimen.emotion_size) / 2;
		for (int position = 0; position < 4; position++) {
			// Each position gets its own left and top so the centres differ; the looper run lays
			// the seat out before getCenterLocation reads it.
			PhomSeat seat = table.seat(new PhomSeat(table.activity), position, "p" + position, 40 + 60 * position, 200 - 40 * position);
			PhomTable.run(10);
			int[] center = seat.getCenterLocation();
			chat.showChatBubble(seat, "hello " + position, table.activity.getWindowManager().getDefaultDisplay());
			ChatMessage bubble = (ChatMessage) chat.getChildAt(chat.getChildCount() - 1);
			assertEquals("hello " + position, bubble.getText().toString());
			PhomTable.assertMargins(bubble, center[0] + bubbleOffsets[position][0], center[1] + bubbleOffsets[position][1], 0);

			chat.showEmotion(seat, R.drawable.chip_center);
			PhomTable.assertMargins((SeatEmotionView) chat.getChildAt(chat.getChildCount() - 1), center[0] - half, center[1] - half + emotionDy[position], 0);
		}
	}
}
