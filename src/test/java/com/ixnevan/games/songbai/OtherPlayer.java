package com.ixnevan.games.songbai;

import com.ixnevan.utils.AppConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/** Another player at the stand-in, a plain JSON-lines client: what it sends, and the pushes it gets. */
final class OtherPlayer extends Thread {
	final Socket socket;
	final Writer out;
	final BlockingQueue<JSONObject> lines = new LinkedBlockingQueue<JSONObject>();
	final String userId;
	int nextId;

	OtherPlayer() throws Exception {
		socket = new Socket(AppConfig.serverHost, AppConfig.serverPort);
		out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		setDaemon(true);
		start();
		userId = send("LOGIN").getJSONObject("ok").getString("userid");
	}

	@Override
	public void run() {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;)
				lines.add(new JSONObject(line));
		} catch (Exception e) {
		}
	}

	/** Sends the action with name and value pairs as data; returns its reply, dropping pushes before it. */
	JSONObject send(String action, Object... pairs) throws Exception {
		JSONObject data = new JSONObject();
		for (int i = 0; i < pairs.length; i += 2)
			data.put((String) pairs[i], pairs[i + 1]);
		int id = ++nextId;
		out.write(new JSONObject().put("id", id).put("action", action).put("data", data) + "\n");
		out.flush();
		for (JSONObject line = next(); ; line = next())
			if (line.optInt("id") == id)
				return line;
	}

	/** The next push of the action, dropping others. */
	JSONObject push(String action) throws Exception {
		for (JSONObject line = next(); ; line = next())
			if (!line.has("id") && line.getString("action").equals(action))
				return line;
	}

	private JSONObject next() throws InterruptedException {
		JSONObject line = lines.poll(5, TimeUnit.SECONDS);
		if (line == null)
			throw new AssertionError("nothing from the stand-in");
		return line;
	}
}
