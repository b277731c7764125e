package com.ixnevan.games.songbai.phom.core;

import com.ixnevan.object.Card;

/** A card of a Phom round. */
public final class PhomCard extends Card {
	public PhomCard(int id) {
		super(id);
	}
}
