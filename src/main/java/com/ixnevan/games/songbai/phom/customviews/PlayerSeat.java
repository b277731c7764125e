package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.view.View;

import com.ixnevan.games.songbai.phom.core.CardActionListener;
import com.ixnevan.games.songbai.phom.core.PhomCard;
import com.ixnevan.object.Card;
import com.ixnevan.utils.sound.SoundManager;

/** The own seat: its hand is of selectable Phom card views, face up, whose actions it sounds. */
public final class PlayerSeat extends PhomSeat implements CardActionListener {
	public PlayerSeat(Context context) {
		super(context);
	}

	@Override
	public boolean isOwnSeat() {
		return true;
	}

	@Override
	protected View createCardView(Card card, int size) {
		CardView view = new CardView(getContext());
		view.setController(this);
		view.setCard(card);
		return view;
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
