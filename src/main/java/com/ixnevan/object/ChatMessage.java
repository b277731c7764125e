package com.ixnevan.object;

/** A line of the table's chat history; type 0 is a player's message, 1 the console's. */
public final class ChatMessage {
	public final int type;
	public final String sender;
	public final String text;

	public ChatMessage(int type, String sender, String text) {
		this.type = type;
		this.sender = sender;
		this.text = text;
	}
}
