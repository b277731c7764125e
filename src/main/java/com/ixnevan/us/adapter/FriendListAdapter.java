/*
 * Keeps two lists: friends, every friend added, and shown, the rows on screen. The filter rebuilds
 * shown from friends, while addFriend and clear change both lists so they stay in step. getView
 * binds each row to the friend at that position in shown, marks the selected friend's row as
 * activated, and fills the state column according to mode.
 */
package com.ixnevan.us.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ixnevan.games.model.Friend;
import com.ixnevan.object.FriendInfo;
import com.ixnevan.us.dev3221.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend list's rows: a click on a row goes to the row listener, a click on its action button
 * (invite in mode 1, SMS in mode 2, none in mode 0) to the action listener; both find the Friend
 * in the view's tag. Its filter takes "<prefix>@@@<text>" (FriendListActivity.FILTER_PREFIX_*).
 */
public final class FriendListAdapter extends BaseAdapter implements Filterable {
	/**
	 * Indexed directly by friend.state; outside mode 2, a state outside 0 to 2 throws while the
	 * row is built.
	 */
	private static final int[] STATES = { R.string.friendlist_state_offline, R.string.friendlist_state_online,
			R.string.friendlist_state_playing };

	final Context context;
	final List<Friend> friends;
	List<Friend> shown;
	final View.OnClickListener rowListener;
	final int mode;
	final View.OnClickListener actionListener;
	public Friend selected;
	private final Filter filter = new FriendFilter(this);

	public FriendListAdapter(Context context, List<Friend> friends, View.OnClickListener rowListener, int mode,
			View.OnClickListener actionListener) {
		this.context = context;
		// The caller's list object itself is kept, so later changes the caller makes to it reach
		// friends as well.
		this.friends = friends;
		// A separate list, so a filter result can replace shown without changing friends.
		this.shown = new ArrayList<Friend>(friends);
		this.rowListener = rowListener;
		this.mode = mode;
		this.actionListener = actionListener;
	}

	public final void addFriend(Friend friend) {
		friends.add(friend);
		// Added to shown even if the current filter would exclude it; no refresh is made here, so
		// callers must call notifyDataSetChanged.
		shown.add(friend);
	}

	public final void addFriendInfo(FriendInfo friend) {
		addFriend(friend);
	}

	public final void clear() {
		friends.clear();
		shown.clear();
		selected = null;
	}

	@Override
	public final int getCount() {
		return shown.size();
	}

	@Override
	public final Friend getItem(int position) {
		return shown.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View row, ViewGroup parent) {
		// A reused row keeps its inflated views; every field below is set again, so nothing from
		// the previous friend remains.
		if (row == null)
			row = LayoutInflater.from(context).inflate(R.layout.friendlist_item, parent, false);
		Friend friend = getItem(position);
		row.setTag(friend);
		row.setOnClickListener(rowListener);
		// Compared by reference, so only the selected object itself highlights.
		row.setActivated(friend == selected);
		((TextView) row.findViewById(R.id.friend_name)).setText(friend.displayName);
		((TextView) row.findViewById(R.id.friend_state)).setText(mode == 2 ? friend.id : context.getString(STATES[friend.state]));
		TextView action = (TextView) row.findViewById(R.id.friend_action);
		action.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
		action.setText(mode == 1 ? R.string.friendlist_invite : R.string.friendlist_send_sms);
		action.setTag(friend);
		action.setOnClickListener(actionListener);
		return row;
	}

	@Override
	public final Filter getFilter() {
		return filter;
	}
}
