package com.ixnevan.utils;

/** A card or seat operation that cannot be carried out. */
public class CardException extends Exception {
	public CardException(String message) {
		super(message);
	}
}
