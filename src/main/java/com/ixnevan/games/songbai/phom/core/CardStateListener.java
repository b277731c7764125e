package com.ixnevan.games.songbai.phom.core;

/** A card view whose tint can be cleared. */
public interface CardStateListener {
	void clearTint();
}
