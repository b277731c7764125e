/*
 * Maps a tapped grid cell back to its emotion code and reports that code to the owning view's
 * listener.
 */
package com.ixnevan.games.customviews;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

/** Hands the tapped emotion's code to the EmotionView's listener. */
final class EmotionItemClickListener implements AdapterView.OnItemClickListener {
	final EmotionPagerAdapter adapter;

	EmotionItemClickListener(EmotionPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Pair<Integer, Integer> emotion = ((EmotionGridAdapter) parent.getAdapter()).items.get(position);
		// The pair is found in the pager adapter's values and the key at the same index is taken,
		// so keys and values must stay parallel; because indexOf compares pairs by equality,
		// duplicate pairs resolve to the first code.
		adapter.owner.listener.onEmotionSelected(adapter.keys.get(adapter.values.indexOf(emotion)));
	}
}
