package com.ixnevan.games;

import com.ixnevan.network.request.ServerActions;

/** The chips were bought: the own money is what the reply says. */
final class BuyChipCallback extends RequestCallback {
	BuyChipCallback(GameActivity activity) {
		super(activity, ServerActions.BUY_CHIP);
	}

	@Override
	public void run() {
		super.run();
		activity.setOwnMoney(reply.data.optJSONObject("ok").optLong("money"));
	}
}
