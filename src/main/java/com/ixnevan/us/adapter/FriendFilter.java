/*
 * Runs the adapter's search. performFiltering splits the constraint at the first "@@@", lowercases
 * the part after it, and keeps from the full friend list each friend whose state passes the prefix
 * check and whose lowercased name contains that text. publishResults then replaces the adapter's
 * shown list and refreshes the rows. With no separator the text is empty, so only the state check
 * applies.
 */
package com.ixnevan.us.adapter;

import android.widget.Filter;

import com.ixnevan.games.model.Friend;
import com.ixnevan.us.FriendListActivity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the friends in the prefix's state whose name holds the text, of "<prefix>@@@<text>". */
final class FriendFilter extends Filter {
	final FriendListAdapter adapter;

	FriendFilter(FriendListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {
		String[] parts = constraint.toString().split("@@@", 2);
		String text = parts.length < 2 ? "" : parts[1].toLowerCase();
		List<Friend> kept = new ArrayList<Friend>();
		for (Friend friend : adapter.friends)
			if (inState(parts[0], friend.state) && friend.displayName.toLowerCase().contains(text))
				kept.add(friend);
		FilterResults results = new FilterResults();
		results.values = kept;
		results.count = kept.size();
		return results;
	}

	/**
	 * "Online" means any state but offline, so playing friends pass too; an unknown prefix keeps
	 * everyone.
	 */
	static boolean inState(String prefix, int state) {
		if (prefix.equals(FriendListActivity.FILTER_PREFIX_ONLINE.toString()))
			return state != Friend.OFFLINE;
		if (prefix.equals(FriendListActivity.FILTER_PREFIX_OFFLINE.toString()))
			return state == Friend.OFFLINE;
		if (prefix.equals(FriendListActivity.FILTER_PREFIX_PLAYING.toString()))
			return state == Friend.PLAYING;
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final void publishResults(CharSequence constraint, FilterResults results) {
		adapter.shown = (List<Friend>) results.values;
		adapter.notifyDataSetChanged();
	}
}
