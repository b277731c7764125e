/*
 * Checks CardView inside a PhomTable. Selecting lifts the card by the dimen10 offset, setting a
 * left margin clears that lift, and highlightTarget and receiveCard report to the
 * CardActionListener with the view's index. The listener's calls are kept as text, so their order
 * and arguments are checked in one comparison.
 */
package com.ixnevan.games.songbai.phom.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;

import com.ixnevan.games.songbai.phom.core.CardActionListener;
import com.ixnevan.games.songbai.phom.core.PhomCard;
import com.ixnevan.us.dev3221.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardViewTest {
	/**
	 * Every listener call is recorded as text, in call order.
	 */
	private final List<String> told = new ArrayList<String>();

	@Test
	public void liftsOnSelectAndTellsTheControllerOfDropsAndTargets() throws Exception {
		PhomTable table = new PhomTable();
		CardView view = new CardView(table.activity);
		table.root.addView(view);
		view.index = 4;
		view.setController(new CardActionListener() {
			@Override
			public void onCardReceived(PhomCard card, int sound, int index) {
				told.add("received " + card + " " + sound + " " + index);
			}

			@Override
			public void onTargetHighlighted(int sound, int index) {
				told.add("target " + sound + " " + index);
			}
		});
		int lift = table.activity.getResources().getDimensionPixelOffset(R.dimen.dimen10);

		view.setSelected(true);
		// The lift shows in the third margin checked, with the left margin at 0.
		PhomTable.assertMargins(view, 0, 0, lift);
		view.setLeftMargin(15);
		// Setting a left margin drops the lift without any deselect; selecting again restores it
		// while keeping the left margin of 15.
		PhomTable.assertMargins(view, 15, 0, 0);
		view.setSelected(true);
		PhomTable.assertMargins(view, 15, 0, lift);
		view.setSelected(false);
		PhomTable.assertMargins(view, 15, 0, 0);

		view.highlightTarget(2);
		// Highlighting an empty view uses one colour; once the view holds a card, highlighting
		// uses another.
		assertEquals(0xff00ff00, ((ColorDrawable) view.getBackground()).getColor());
		PhomCard card = new PhomCard(12);
		view.receiveCard(card, 3);
		assertSame(card, view.card);
		view.highlightTarget(2);
		assertEquals(0xffff0000, ((ColorDrawable) view.getBackground()).getColor());
		// Every call carries index 4, and receiveCard passes on its card and sound 3.
		assertEquals(List.of("target 2 4", "received K\u2660 3 4", "target 2 4"), told);
	}
}
