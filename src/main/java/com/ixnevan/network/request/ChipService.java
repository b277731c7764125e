/*
 * Sends a buy-chip request with empty data over the shared SessionManager connection; the reply
 * goes to the listener.
 */
package com.ixnevan.network.request;

import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.SessionManager;

/** Chip requests to the game server. */
public final class ChipService {
	private ChipService() {
	}

	public static void sendBuyChip(FriendsListener listener) {
		SessionManager.getInstance().send(ServerActions.BUY_CHIP, FriendsService.data(), listener);
	}
}
