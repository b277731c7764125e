package com.ixnevan.games.action;

/** A move of a round as the server tells it: its type (DEAL, DRAW, TAKE, DISCARD, SHOW, SURRENDER, RESULT, …), whose move, and the card (-1: none or hidden) taken from whom. */
public class GameAction {
	public String type = "";
	public String userId = "";
	public int card = -1;
	public String from = "";
}
