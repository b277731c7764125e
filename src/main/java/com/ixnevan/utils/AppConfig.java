package com.ixnevan.utils;

/**
 * Settings: the game server's address and the API's, both on this machine unless the system
 * properties ixnevan.host, ixnevan.port and ixnevan.api say otherwise; tests set them to the
 * stand-in's ports.
 */
public final class AppConfig {
	public static boolean hideGameUi = false;
	public static String serverHost = System.getProperty("ixnevan.host", "127.0.0.1");
	public static int serverPort = Integer.getInteger("ixnevan.port", 8300);
	public static String apiUrl = System.getProperty("ixnevan.api", "http://127.0.0.1:8301");

	private AppConfig() {
	}
}
