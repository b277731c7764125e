/*
 * Supplies the cells of one emotion page grid: each position becomes a 44dp square ImageView that
 * shows the first member of its pair as a drawable resource, and recycled views are reused.
 */
package com.ixnevan.games.customviews;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnevan.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

final class EmotionGridAdapter extends BaseAdapter {

	final EmotionView owner;
	
	/**
	 * The constructor always replaces this empty list with its argument; in EmotionPagerAdapter
	 * that argument is a subList view of the adapter's values.
	 */
	List<Pair<Integer, Integer>> items = new ArrayList<Pair<Integer, Integer>>();

	public EmotionGridAdapter(EmotionView emotionView, List<Pair<Integer, Integer>> items) {
		this.owner = emotionView;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	/**
	 * No item objects or ids are exposed: callers get null and 0 for every position.
	 */
	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// A fresh view is built only when no recycled one is offered. A recycled view is cast to
		// ImageView and only its image is replaced, and only the pair's first Integer is ever
		// read.
		if (convertView == null) {
			ImageView imageView = new ImageView(owner.getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new AbsListView.LayoutParams(DimenUtils.dpToPx(owner.getContext(), 44), DimenUtils.dpToPx(owner.getContext(), 44)));
			view = imageView;
		} else {
			view = convertView;
		}
		((ImageView) view).setImageResource(items.get(position).first);
		return view;
	}
}
