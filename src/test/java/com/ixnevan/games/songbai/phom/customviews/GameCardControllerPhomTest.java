/*
 * Drives GameCardControllerPhom through a deal from one seat to another, an immediate send back,
 * deals ignored for a null seat or card, hidden and face-up cards flown from the centre at size
 * indexes 0 to 2, and the indicator toggle. A card in flight is the container's last child and is
 * removed once it lands. The listener gets the receiving seat's player id on arrival, so the test
 * runs the main looper to let the animations finish.
 */
package com.ixnevan.games.songbai.phom.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.ixnevan.customviews.game.CardLayouts;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;
import com.ixnevan.us.dev3221.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameCardControllerPhomTest {
	private final PhomTable table = new PhomTable();
	private final List<String> arrived = new ArrayList<String>();

	/**
	 * Reads the container's last child, so it must be called right after a send starts, while the
	 * card is still in flight.
	 */
	private View flying(GameCardControllerPhom controller) {
		return controller.container.getChildAt(controller.container.getChildCount() - 1);
	}

	/**
	 * Compares against CardLayouts.sizeParams for the size index, joined as one "WxH" string so a
	 * failure shows both numbers.
	 */
	private static void assertSize(int size, View view) {
		android.widget.LinearLayout.LayoutParams sized = CardLayouts.sizeParams(view.getContext(), size);
		assertEquals(sized.width + "x" + sized.height, view.getLayoutParams().width + "x" + view.getLayoutParams().height);
	}

	@Test
	public void sendsCardsBetweenSeatsAndFromTheCentre() throws Exception {
		GameCardControllerPhom controller = table.add(new GameCardControllerPhom(table.activity, null));
		PhomSeat from = table.seat(new PhomSeat(table.activity), 1, "west", 10, 100);
		PlayerSeat to = table.seat(new PlayerSeat(table.activity), 0, "me", 100, 300);
		Card dealt = new Card(5);
		from.addCard(dealt, -1, 3);
		// Lays the seats out before the deal; views then holds the container's child count with no
		// card in flight.
		PhomTable.run(10);
		int views = controller.container.getChildCount();

		controller.dealCard(from, to, dealt, arrived::add);
		// The card leaves the source seat as soon as the deal starts, and the listener stays
		// silent until the looper runs.
		assertNull(from.getCardLocation(dealt));
		assertEquals(dealt, ((CardView) flying(controller)).card);
		assertEquals(0, arrived.size());
		PhomTable.run(1000);
		assertEquals(views, controller.container.getChildCount());
		assertNotNull(to.getCardLocation(dealt));
		assertEquals(List.of("me"), arrived);

		Card moved = new Card(40);
		// With false as the last argument, the card reaches from and the listener fires with no
		// looper run in between.
		controller.sendCardTo(to, 0, from, moved, 0, arrived::add, false);
		assertNotNull(from.getCardLocation(moved));
		assertEquals(List.of("me", "west"), arrived);

		// A null source seat or a null card is ignored: no view is added and the listener is not
		// called, so arrived stays at two entries.
		controller.dealCard(null, to, moved, arrived::add);
		controller.dealCard(from, to, null, arrived::add);
		assertEquals(views, controller.container.getChildCount());
		assertEquals(2, arrived.size());

		// Size index 2 goes to the centre card view, and the flying view shows the hidden-card
		// drawable.
		controller.sendHideCardTo(to, arrived::add, 2, 0, true);
		assertEquals(R.drawable.game_card_hide_s, shadowOf(((ImageView) flying(controller)).getDrawable()).getCreatedFromResId());
		assertSize(2, controller.findViewById(R.id.card_center));
		// Size index 1 goes to the flying view itself, which carries the shown card; both sends
		// report only after the run below.
		controller.sendShowCardTo(moved, from, arrived::add, 1, 0, false, true);
		assertSize(1, flying(controller));
		assertEquals(moved, ((CardView) flying(controller)).card);
		PhomTable.run(1000);
		assertEquals(views, controller.container.getChildCount());
		assertEquals(List.of("me", "west", "me", "west"), arrived);

		// This shorter form sizes the centre card at index 0 and notifies at once, with no looper
		// run.
		controller.sendShowCardTo(moved, to, arrived::add, 0, false, false);
		assertSize(0, controller.findViewById(R.id.card_center));
		assertEquals("me", arrived.get(4));

		// initIndicator is called before showIndicator, and showIndicator(false) leaves the view
		// INVISIBLE rather than GONE.
		controller.initIndicator(table.activity.getWindowManager());
		controller.showIndicator(true);
		assertEquals(View.VISIBLE, controller.indicatorView.getVisibility());
		controller.showIndicator(false);
		assertEquals(View.INVISIBLE, controller.indicatorView.getVisibility());
	}
}
