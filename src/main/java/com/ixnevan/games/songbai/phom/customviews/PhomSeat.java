package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.game.CardLayouts;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.CardException;

/** A seat of a Phom table: its cards lie in a row under the avatar, a slot being an index in that row. */
public class PhomSeat extends SeatGeneral {
	protected final LinearLayout cardRow;

	public PhomSeat(Context context) {
		super(context);
		cardRow = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = getResources().getDimensionPixelOffset(R.dimen.player_background_height);
		addView(cardRow, params);
	}

	/** A view showing card in the given size code (see CardLayouts). */
	protected View createCardView(Card card, int size) {
		CardView view = new CardView(getContext());
		view.setLayoutParams(CardLayouts.sizeParams(getContext(), size));
		view.setCard(card);
		return view;
	}

	/** Puts card at slot; -1 or a slot past the last card puts it last, a hand card (size not 3) before the discards. */
	public final void addCard(Card card, int slot, int size) {
		int count = cardRow.getChildCount();
		while (size != 3 && count > 0 && !cardRow.getChildAt(count - 1).isClickable())
			count--;
		cardRow.addView(createCardView(card, size), slot < 0 || slot > count ? count : slot);
	}

	public final void clearCards() {
		cardRow.removeAllViews();
	}

	public final void removeCard(Card card, int slot) throws CardException {
		int index = indexOf(card);
		if (index == -1)
			throw new CardException("seat " + position + " holds no " + card);
		cardRow.removeViewAt(index);
	}

	/** Where card lies, or null when this seat does not hold it. */
	public final int[] getCardLocation(Card card) {
		int index = indexOf(card);
		return index == -1 ? null : locationOf(cardRow.getChildAt(index));
	}

	/** Where a card put at slot goes: that card's place, or right after the last card. */
	public final int[] getSlotLocation(int slot) {
		int count = cardRow.getChildCount();
		if (slot >= 0 && slot < count)
			return locationOf(cardRow.getChildAt(slot));
		if (count == 0)
			return locationOf(cardRow);
		View last = cardRow.getChildAt(count - 1);
		int[] location = locationOf(last);
		location[0] += last.getWidth();
		return location;
	}

	public final int[] getDefaultCardLocation() {
		return getCenterLocation();
	}

	private int indexOf(Card card) {
		for (int i = 0; i < cardRow.getChildCount(); i++) {
			if (card.equals(((CardView) cardRow.getChildAt(i)).card))
				return i;
		}
		return -1;
	}
}
