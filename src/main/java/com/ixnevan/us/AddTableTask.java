package com.ixnevan.us;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.adapters.gallery.SliderAdapter;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows one row of a pushed bet level. The holder keeps, across the level's rows, the count of tables
 * shown and the last one; after the last row the level's older tables beyond them go, and the push
 * is no longer pending.
 */
final class AddTableTask implements Runnable {
	final LobbyActivity_3_2_19 activity;
	final Object[] holder;
	final String blindId;
	final JSONArray row;
	final String type;
	final SliderAdapter adapter;
	final JSONArray rows;
	final int index;

	AddTableTask(LobbyActivity_3_2_19 activity, Object[] holder, String blindId, JSONArray row, String type,
			SliderAdapter adapter, JSONArray rows, int index) {
		this.activity = activity;
		this.holder = holder;
		this.blindId = blindId;
		this.row = row;
		this.type = type;
		this.adapter = adapter;
		this.rows = rows;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			int position = (Integer) holder[0];
			View view = activity.addTableView(blindId, row, position, activity.filterSeat,
					activity.filterEmptyTables, activity.filterFullTables, type, adapter);
			if (view != null) {
				holder[0] = position + 1;
				holder[1] = view;
			}
		} catch (JSONException e) {
			Logger.error("AddTableTask", "row " + row, e);
		}
		if (index < rows.length() - 1)
			return;
		RelativeLayout group = activity.groupLayouts.get(blindId);
		if (group != null) {
			int keep = holder[1] == null ? 0 : group.indexOfChild((View) holder[1]) + 1;
			group.removeViews(keep, group.getChildCount() - keep);
		}
		synchronized (activity) {
			activity.pushPending = false;
			activity.notifyAll();
		}
	}
}
