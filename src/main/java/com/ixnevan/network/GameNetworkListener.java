package com.ixnevan.network;

/** A game table's handler of its connection: told each reply's round trip, and a new login after the first. */
public interface GameNetworkListener {
	void onNetworkInterval(long interval, String action);

	void onReconnected();
}
