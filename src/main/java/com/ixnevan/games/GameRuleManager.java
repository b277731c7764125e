package com.ixnevan.games;

import com.ixnevan.object.HomeGalleryItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rules of each game as the server's game info gives them ([{"id", "name"}, …]), found under
 * any of their ids; a game whose info has not come yet has one rule, its own id.
 */
public final class GameRuleManager {
	private static final GameRuleManager instance = new GameRuleManager();

	private final Map<String, GameRule[]> rules = new HashMap<String, GameRule[]>();
	/** The home screen's item of each game (by name), holding its first rule's id. */
	private final Map<String, HomeGalleryItem> items = new HashMap<String, HomeGalleryItem>();

	private GameRuleManager() {
	}

	public static GameRuleManager getInstance() {
		return instance;
	}

	public synchronized GameRule[] getRules(String gameId) {
		GameRule[] known = rules.get(gameId);
		return known != null ? known : new GameRule[] { new GameRule(gameId, gameId) };
	}

	public synchronized void setRules(String gameId, JSONArray array) throws JSONException {
		GameRule[] list = new GameRule[array.length()];
		for (int i = 0; i < list.length; i++) {
			JSONObject rule = array.getJSONObject(i);
			list[i] = new GameRule(rule.getString("id"), rule.getString("name"));
			rules.put(list[i].getId(), list);
		}
		rules.put(gameId, list);
	}

	public synchronized void updateItem(HomeGalleryItem item) {
		items.put(item.getName(), item);
	}
}
