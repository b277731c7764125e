package gameserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The lottery part of the game-server stand-in (HTTP). Three areas with fixed districts; a
 * district's draw for a date is made up by a random seeded with the date, area and district, so
 * that it is the same whenever it is asked. Dates to come have no draw yet, and only the last
 * KEPT_DAYS days are kept. A bet takes the money of a user logged in on the TCP side.
 */
final class Lottery {
	static final String[][] DISTRICTS = { { "Hà Nội" }, { "Đà Nẵng", "Khánh Hòa" }, { "TP. HCM", "Đồng Tháp", "Cà Mau" } };
	/** Each prize's name, how many numbers it draws and their digits. */
	static final String[] PRIZES = { "ĐB", "G1", "G2", "G3", "G4", "G5", "G6", "G7" };
	static final int[] COUNTS = { 1, 1, 2, 6, 4, 6, 3, 4 };
	static final int[] DIGITS = { 5, 5, 5, 5, 4, 4, 3, 2 };
	/** Bet types: id, name, numbers a bet takes (-1: any, each at the price), range. The north has all, the others the first three. */
	static final Object[][] TYPES = { { 1, "Lô", -1, 100 }, { 2, "Xiên 2", 2, 100 }, { 3, "Xiên 3", 3, 100 }, { 4, "Đề đầu", 1, 10 } };
	static final int KEPT_DAYS = 60;

	final GameServer server;
	final List<JSONObject> bets = new ArrayList<JSONObject>();

	private Lottery(GameServer server) {
		this.server = server;
	}

	static void register(GameServer s) {
		Lottery lottery = new Lottery(s);
		s.onHttp("/apis/xoso/gettypes", lottery::types);
		s.onHttp("/apis/xoso/gettypedata", lottery::typeData);
		s.onHttp("/apis/xoso/getresult", lottery::result);
		s.onHttp("/apis/xoso/playlode", lottery::play);
	}

	JSONObject types(JSONObject body) throws Exception {
		JSONArray areas = new JSONArray();
		for (int area = 1; area <= DISTRICTS.length; area++)
			areas.put(new JSONObject().put("areaId", area).put("items", new JSONArray(DISTRICTS[area - 1])));
		return new JSONObject().put("data", areas);
	}

	JSONObject typeData(JSONObject body) throws Exception {
		int area = body.optInt("id_area");
		if (area < 1 || area > DISTRICTS.length)
			throw new GameServer.Refusal(400, "Unknown area " + area);
		JSONArray types = new JSONArray();
		for (int index = 0; index < (area == 1 ? TYPES.length : 3); index++)
			types.put(new JSONObject().put("id", TYPES[index][0]).put("name", TYPES[index][1]).put("limit", TYPES[index][2]).put("range", TYPES[index][3]));
		return new JSONObject().put("data", types);
	}

	JSONObject result(JSONObject body) throws Exception {
		int area = body.optInt("id_area");
		LocalDate day = Instant.ofEpochSecond(body.optLong("date")).atZone(ZoneId.systemDefault()).toLocalDate();
		LocalDate today = LocalDate.now();
		JSONArray draws = new JSONArray();
		JSONObject reply = new JSONObject().put("date", day.toString()).put("id_area", area).put("data", draws);
		if (area < 1 || area > DISTRICTS.length)
			return reply.put("error_msg", "Unknown area " + area);
		if (day.isBefore(today.minusDays(KEPT_DAYS)))
			return reply.put("error_msg", "Results are kept for " + KEPT_DAYS + " days");
		for (int district = 0; !day.isAfter(today) && district < DISTRICTS[area - 1].length; district++) {
			Random random = new Random((day + "/" + area + "/" + district).hashCode());
			JSONArray prizes = new JSONArray();
			for (int prize = 0; prize < PRIZES.length; prize++) {
				JSONArray numbers = new JSONArray();
				for (int count = 0; count < COUNTS[prize]; count++)
					numbers.put(String.format("%0" + DIGITS[prize] + "d", random.nextInt((int) Math.pow(10, DIGITS[prize]))));
				prizes.put(new JSONObject().put("name", PRIZES[prize]).put("numbers", numbers));
			}
			draws.put(new JSONObject().put("name", DISTRICTS[area - 1][district]).put("prizes", prizes));
		}
		return reply;
	}

	/** The numbers come as a JSON array, or as its text. */
	JSONObject play(JSONObject body) throws Exception {
		GameServer.User user = server.users.get(body.optString("id_user"));
		if (user == null || !user.name.equals(body.optString("username")))
			throw new GameServer.Refusal(401, "Unknown user");
		JSONArray numbers = new JSONArray(String.valueOf(body.opt("play_card")));
		long total = body.optLong("total");
		if (numbers.length() == 0 || total <= 0)
			throw new GameServer.Refusal(400, "A bet needs numbers and an amount");
		if (total > user.money)
			throw new GameServer.Refusal(402, "Not enough money for this bet");
		user.money -= total;
		bets.add(body.put("date", LocalDate.now().toString()));
		return new JSONObject().put("msg", "Bet placed on " + numbers.length() + " numbers: " + total + " chips, " + user.money + " left")
				.put("money", user.money);
	}
}
