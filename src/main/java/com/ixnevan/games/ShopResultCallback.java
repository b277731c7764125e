package com.ixnevan.games;

import com.ixnevan.network.request.ServerActions;
import com.ixnevan.object.ShopItem;

/** The gift was sent: the sender's money is what the reply says. */
final class ShopResultCallback extends RequestCallback {
	ShopResultCallback(GameActivity activity, ShopItem item) {
		super(activity, ServerActions.SEND_GIFT);
	}

	@Override
	public void run() {
		super.run();
		activity.setOwnMoney(reply.data.optJSONObject("ok").optLong("money"));
	}
}
