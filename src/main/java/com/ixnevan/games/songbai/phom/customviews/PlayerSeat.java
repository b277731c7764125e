/*
 * Specialises the seat for the local player. Hand cards become CardViews with this seat as their
 * click listener, so taps choose among them, while size-3 cards come from the base class.
 * getSelectedCard reads back the chosen card. Both card callbacks only play the sound id they are
 * given through the app's SoundManager.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ixnevan.customviews.game.CardLayouts;

import com.ixnevan.games.songbai.phom.core.CardActionListener;
import com.ixnevan.games.songbai.phom.core.PhomCard;
import com.ixnevan.object.Card;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.sound.SoundManager;

/**
 * The own seat: its hand is of Phom card views, face up, chosen by a tap one at a time (which lifts it), whose
 * actions it sounds; its discards follow as small cards.
 */
public final class PlayerSeat extends PhomSeat implements CardActionListener, View.OnClickListener {
	public PlayerSeat(Context context) {
		super(context);
		// Bottom gravity and a minimum height of a default card plus dimen10 keep the row from
		// shrinking below a card, with cards aligned to its bottom edge.
		cardRow.setGravity(Gravity.BOTTOM);
		cardRow.setMinimumHeight(CardLayouts.defaultParams(context).height + getResources().getDimensionPixelOffset(R.dimen.dimen10));
	}

	@Override
	public boolean isOwnSeat() {
		return true;
	}

	@Override
	protected View createCardView(Card card, int size) {
		// Size code 3 gets the base view, which has no click listener, so addCard keeps it among
		// the trailing discards.
		if (size == 3)
			return super.createCardView(card, size);
		CardView view = new CardView(getContext());
		view.setController(this);
		view.setCard(card);
		// Setting a click listener also makes the view clickable, which is how PhomSeat.addCard
		// tells hand cards from the discards after them.
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		// Read before clearSelection: tapping the selected card deselects it, and tapping another
		// moves the selection, so taps leave at most one card selected.
		boolean select = !view.isSelected();
		clearSelection();
		view.setSelected(select);
	}

	@Override
	public void clearSelection() {
		for (int i = 0; i < cardRow.getChildCount(); i++)
			cardRow.getChildAt(i).setSelected(false);
	}

	/**
	 * Returns the first selected view's card, or null when none is selected, as after a tap that
	 * deselected the chosen card.
	 */
	public Card getSelectedCard() {
		for (int i = 0; i < cardRow.getChildCount(); i++)
			if (cardRow.getChildAt(i).isSelected())
				return ((CardView) cardRow.getChildAt(i)).card;
		return null;
	}

	@Override
	public void onCardReceived(PhomCard card, int sound, int index) {
		SoundManager.getInstance(getContext()).play(sound);
	}

	@Override
	public void onTargetHighlighted(int sound, int index) {
		SoundManager.getInstance(getContext()).play(sound);
	}
}
