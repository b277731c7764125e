package com.ixnevan.object;

/** A playing card, id 0..51: rank id % 13 (0 is the ace), suit id / 13 (spades, clubs, diamonds, hearts). */
public class Card {
	private static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};

	public final int id;

	public Card(int id) {
		this.id = id;
	}

	public final boolean isRed() {
		return id / 13 >= 2;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Card && ((Card) other).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public String toString() {
		return RANKS[id % 13] + "\u2660\u2663\u2666\u2665".charAt(id / 13);
	}
}
