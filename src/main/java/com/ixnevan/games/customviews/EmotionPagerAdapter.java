/*
 * Splits one set of emotions into ViewPager pages of at most 24. Each page is an 8-column GridView
 * backed by an EmotionGridAdapter over a slice of values. The constructor copies the map into
 * parallel keys and values lists, so a key and its pair share an index. Every grid reports clicks
 * to an EmotionItemClickListener given this adapter.
 */
package com.ixnevan.games.customviews;

import android.support.v4.view.PagerAdapter;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class EmotionPagerAdapter extends PagerAdapter {
	
	final EmotionView owner;

	HashMap<String, Pair<Integer, Integer>> emotions = null;
	
	/**
	 * Both lists are filled in the HashMap's iteration order, which the map does not fix, so which
	 * emotion lands on which page follows that order.
	 */
	List<String> keys = new ArrayList<String>();
	
	List<Pair<Integer, Integer>> values = new ArrayList<Pair<Integer, Integer>>();

	public EmotionPagerAdapter(EmotionView owner, HashMap<String, Pair<Integer, Integer>> emotions) {
		this.owner = owner;
		this.emotions = emotions;
		keys.clear();
		values.clear();

		for (Map.Entry<String, Pair<Integer, Integer>> entry : emotions.entrySet()) {
			keys.add(entry.getKey());
			values.add(entry.getValue());
		}
	}

	// Each page shows up to 24 emotions
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		GridView gridView = new GridView(owner.getContext());
		// Eight columns make a full page of 24 into three rows.
		gridView.setNumColumns(8);
		gridView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		gridView.setOnItemClickListener(new EmotionItemClickListener(this));

		int size = emotions.size();
		// Slice bounds for a page: with 50 emotions, page 0 gets 0..24, and page 2 gets 48..50
		// because 50 is not greater than 72. When size equals end, the second branch gives the
		// same full slice.
		int end = (position + 1) * 24;

		if (size > end) {
			List<Pair<Integer, Integer>> sublist = values.subList(position * 24, end);
			EmotionGridAdapter adapter = new EmotionGridAdapter(owner, sublist);
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			container.addView(gridView);
			return gridView;
		}
		List<Pair<Integer, Integer>> sublist = values.subList(position * 24, size);
		EmotionGridAdapter adapter = new EmotionGridAdapter(owner, sublist);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		container.addView(gridView);
		return gridView;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((GridView) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final int getCount() {
		int lastPage;
		// Pages are rounded up: 50 emotions give 2 full pages plus 1, 48 give exactly 2, and an
		// empty map gives none.
		int fullPages = emotions.size() / 24;
		if (emotions.size() % 24 == 0) {
			lastPage = 0;
		} else {
			lastPage = 1;
		}
		return fullPages + lastPage;
	}

	@Override
	public final int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager drop and rebuild its pages whenever a data change is
		// notified.
		return POSITION_NONE;
	}
}
