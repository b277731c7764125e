package com.ixnevan.games.football;

/** One statistic row: its title, its value, and its type (1 shows the value in red). */
public final class StatisticItem {
	final String title;
	final String value;
	final int type;

	public StatisticItem(String title, String value, int type) {
		this.title = title;
		this.value = value;
		this.type = type;
	}
}
