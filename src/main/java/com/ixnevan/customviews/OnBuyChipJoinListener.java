package com.ixnevan.customviews;

/** Told the amount chosen in the buy-in dialog, and whether auto-buy is checked. */
public interface OnBuyChipJoinListener {
	void onJoin(long chip, boolean autoBuy);
}
