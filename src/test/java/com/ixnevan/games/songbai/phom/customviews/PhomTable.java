/*
 * Each test builds its own table; views passed to add fill the root, while seat pins a seat's
 * top-left corner by margins, so expected positions can be computed from the left and top a test
 * passes. Layout and animations only take effect when run advances the looper, so location checks
 * follow a run.
 */
package com.ixnevan.games.songbai.phom.customviews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.ixnevan.object.Player;

import java.time.Duration;

import org.robolectric.Robolectric;

/** A plain activity whose root holds the views under test and seats placed by their margins. */
final class PhomTable {
	/**
	 * setup().visible() takes the activity through its lifecycle and attaches its window, so views
	 * added later can be laid out and measured.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
	final RelativeLayout root = new RelativeLayout(activity);

	PhomTable() {
		activity.setContentView(root);
	}

	<T extends android.view.View> T add(T view) {
		root.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		return view;
	}

	<T extends PhomSeat> T seat(T seat, int position, String userId, int left, int top) {
		seat.position = position;
		// The card tests expect this userId to reach their arrival listeners.
		seat.player = new Player(userId, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(left, top, 0, 0);
		root.addView(seat, params);
		return seat;
	}

	static void assertMargins(android.view.View view, int left, int top, int bottom) {
		android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
		// Joins the three margins into one string so a failure shows all of them together.
		org.junit.Assert.assertEquals(left + "," + top + "," + bottom, params.leftMargin + "," + params.topMargin + "," + params.bottomMargin);
	}

	/** Runs the main looper for millis, laying the views out and playing animations. */
	static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
