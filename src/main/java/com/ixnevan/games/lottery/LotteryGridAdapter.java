/*
 * A grid backed by one of two data sources, chosen by the mode given at construction. Type mode
 * reads its rows from the current AreaInfo's types and from the owner's districtId, so setOwner
 * and setArea must come before such rows are drawn. Number mode always has range cells and keeps
 * the picks in selectedNumbers. Every cell sends its clicks to choose, which either toggles a
 * number or starts LotteryBetActivity.
 */
package com.ixnevan.games.lottery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.DimenUtils;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * The lottery grid. Mode 1 lists the bet types of the owner's area, and a tap opens
 * LotteryBetActivity on that type; mode 2 lists the numbers 0 to range - 1, and a tap picks or
 * drops one, up to limitNumber when that is positive.
 */
public final class LotteryGridAdapter extends BaseAdapter {
	static final String LIMIT_NUMBER = "com.ixnevan.games.lottery.LotteryGridAdapter.LimitNumber";
	static final String RANGE = "com.ixnevan.games.lottery.LotteryGridAdapter.Range";

	private final Context context;
	final int mode;
	private LotteryMainActivity owner;
	private AreaInfo area;
	/**
	 * -1 means no cap: choose enforces the limit only when it is positive.
	 */
	private int limitNumber = -1;
	private int range = 100;
	final Hashtable<Integer, Integer> selectedNumbers = new Hashtable<Integer, Integer>();

	public LotteryGridAdapter(Context context, int mode) {
		this.context = context;
		this.mode = mode;
	}

	void setOwner(LotteryMainActivity owner) {
		this.owner = owner;
	}

	void setLimitNumber(int limitNumber) {
		this.limitNumber = limitNumber;
	}

	void setRange(int range) {
		this.range = range;
	}

	void setArea(AreaInfo area) {
		this.area = area;
		notifyDataSetChanged();
	}

	void clear() {
		area = null;
		selectedNumbers.clear();
	}

	@Override
	public int getCount() {
		if (mode == 2)
			return range;
		return area == null ? 0 : area.types.length();
	}

	@Override
	public Object getItem(int position) {
		return mode == 2 ? Integer.valueOf(position) : area.types.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
		cell.setGravity(Gravity.CENTER);
		cell.setMinHeight(DimenUtils.dpToPx(context, 40));
		cell.setTextColor(Color.WHITE);
		boolean selected = false;
		if (mode == 2) {
			// Pads with zeros to the width of the largest number. With range 100 the width is that
			// of "99", which is 2, so 7 shows as "07"; with range 1000 it shows as "007".
			cell.setText(String.format("%0" + String.valueOf(range - 1).length() + "d", position));
			selected = selectedNumbers.containsKey(position);
		} else {
			String text = area.types.optJSONObject(position).optString("name");
			// When the area has more than one district, a second line shows the name of the
			// owner's current district, so districtId must index items.
			cell.setText(area.items.length > 1 ? text + "\n" + area.items[owner.districtId] : text);
		}
		cell.setBackgroundResource(selected ? R.drawable.bg_green_focus : R.drawable.btn_green_v2);
		// A new listener is made on every bind because a recycled cell may now show another
		// position.
		cell.setOnClickListener(new GridItemClickListener(this, position));
		return cell;
	}

	void choose(int position) {
		if (mode == 2) {
			// remove returns null only when the number was not picked, so a tap removes a picked
			// number and adds a new one. For example, with limit 3 and three numbers picked, a tap
			// on a fourth number is ignored.
			if (selectedNumbers.remove(position) == null && (limitNumber <= 0 || selectedNumbers.size() < limitNumber))
				selectedNumbers.put(position, position);
			notifyDataSetChanged();
			return;
		}
		JSONObject type = area.types.optJSONObject(position);
		Intent intent = new Intent(owner, LotteryBetActivity.class);
		// A missing key falls back to the adapter's own defaults: a limit of -1 (no cap) and a
		// range of 100.
		intent.putExtra(LIMIT_NUMBER, type.optInt("limit", -1));
		intent.putExtra(RANGE, type.optInt("range", 100));
		intent.putExtra(LotteryBetActivity.ID_AREA, area.areaId);
		intent.putExtra(LotteryBetActivity.ID_DISTRICT, owner.districtId);
		intent.putExtra(LotteryBetActivity.ID_TYPE, type.optInt("id"));
		owner.startActivity(intent);
	}
}
