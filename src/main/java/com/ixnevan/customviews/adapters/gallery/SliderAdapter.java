/*
 * Backs the lobby slider with a label list that starts with the localized "all" entry and grows,
 * without duplicates, as bet levels arrive; each row is a padded TextView showing its label.
 */
package com.ixnevan.customviews.adapters.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.DimenUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The lobby slider's bet levels: "all" first, then each level as the table lists bring it. */
public final class SliderAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Position 0 is always the "all" label added in the constructor; later levels keep the order
	 * they arrived in.
	 */
	private final List<String> labels = new ArrayList<String>();
	/** The names of the tables listed so far. */
	private final Set<String> names = new HashSet<String>();

	public SliderAdapter(Context context) {
		this.context = context;
		labels.add(context.getString(R.string.lobby_tablestate_all));
	}

	public void addBlind(String blind) {
		// A repeated level, such as the same blind from two tables, is dropped and sends no
		// refresh.
		if (!labels.contains(blind)) {
			labels.add(blind);
			notifyDataSetChanged();
		}
	}

	public void addName(String name) {
		// Being a set, a name listed twice is stored once; adding one sends no change notice.
		names.add(name);
	}

	public String getItemLabel(int position) {
		return labels.get(position);
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions, which stay stable because labels are only appended.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TextView; otherwise a new one is built.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// 12 dp at the sides and 6 dp above and below, converted to pixels for the device's
		// density.
		int padding = DimenUtils.dpToPx(context, 12);
		view.setPadding(padding, padding / 2, padding, padding / 2);
		// getColorStateList with a theme argument needs API level 23 or later.
		view.setTextColor(context.getResources().getColorStateList(R.color.lobby_slider_text, null));
		view.setText(labels.get(position));
		return view;
	}
}
