package com.ixnevan.network.request;

/** The names of the server's actions, as requests and pushes carry them. */
public final class ServerActions {
	public static final String LOGIN = "LOGIN";
	public static final String GAME_LIST = "GAME_LIST";
	public static final String GAME_INFO = "GAME_INFO";
	public static final String TABLE_LIST = "TABLE_LIST";
	public static final String PLAY_NOW = "PLAY_NOW";
	public static final String CREATE_TABLE = "CREATE_TABLE";
	public static final String JOIN_TABLE = "JOIN_TABLE";
	public static final String LEAVE = "LEAVE";
	public static final String LEAVE_ROOM = "LEAVE_ROOM";
	public static final String STAND_UP = "STAND_UP";
	public static final String BUY_CHIP = "BUY_CHIP";
	public static final String FRIEND_LIST = "FRIEND_LIST";
	public static final String USER_INFO = "USER_INFO";
	public static final String GIFT_LIST = "GIFT_LIST";
	public static final String KICK = "KICK";
	/** A Phom round's moves; GAME is the push of a table's new state. */
	public static final String[] PHOM_MOVES = {"START", "READY", "UNREADY", "DRAW", "TAKE", "DISCARD", "SURRENDER", "SHOW", "CONTINUE"};
	public static final String GAME = "GAME";

	/** A game's tables by bet level, pushed to its lobby. */
	public static final String BLIND_PUSH = "BLIND_PUSH";
	public static final String INVITE = "INVITE";
	public static final String SEND_CHIP = "SEND_CHIP";
	public static final String GIFT_FRIEND = "GIFT_FRIEND";
	public static final String IMPORT_CONTACTS = "IMPORT_CONTACTS";

	/** Table events, pushed. */
	public static final String CHAT = "CHAT";
	public static final String SEND_GIFT = "SEND_GIFT";
	public static final String ROOM_EVENT = "ROOM_EVENT";
	public static final String SHOW_MENU = "SHOW_MENU";
	public static final String NOTIFICATION = "NOTIFICATION";
	public static final String TABLE_STATUS = "TABLE_STATUS";
	public static final String PLAYER_UPDATE = "PLAYER_UPDATE";
	public static final String PLAYERS = "PLAYERS";

	private ServerActions() {
	}
}
