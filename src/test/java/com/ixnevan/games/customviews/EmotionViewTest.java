/*
 * Robolectric test of the emotion picker. It has tabs up to tab2 and no tab3, and the first tab
 * holds a ViewPager whose adapter splits the emotions into two grid pages of 24 and 1 items.
 * Tapping a grid item sends its code to the listener, and that code is the key EmotionRepository
 * maps to the item's pair.
 */
package com.ixnevan.games.customviews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.widget.*;

import com.ixnevan.games.customviews.emotion.EmotionRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class EmotionViewTest {
	private String selected;

	@Test
	public void tabsPagesAndTap() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EmotionView view = new EmotionView(activity);
		view.setListener(code -> selected = code);
		// TabHost is a Robolectric shadow: tabs are read through it.
		assertNotNull(shadowOf(view).getSpecByTag("tab2"));
		assertNull(shadowOf(view).getSpecByTag("tab3"));
		view.setCurrentTab(0);
		ViewPager pager = (ViewPager) view.getCurrentView();
		EmotionPagerAdapter adapter = (EmotionPagerAdapter) pager.getAdapter();
		assertEquals(2, adapter.getCount());
		GridView first = (GridView) adapter.instantiateItem(pager, 0);
		GridView last = (GridView) adapter.instantiateItem(pager, 1);
		assertEquals(24, first.getAdapter().getCount());
		assertEquals(1, last.getAdapter().getCount());

		// performItemClick with a null view at position 0 taps the only item on the last page.
		last.performItemClick(null, 0, 0);
		Pair<Integer, Integer> tapped = ((EmotionGridAdapter) last.getAdapter()).items.get(0);
		// The selected code must be the key under which EmotionRepository's set 0 holds the tapped
		// pair.
		assertEquals(tapped, EmotionRepository.getInstance().getEmotions(0).get(selected));
	}
}
