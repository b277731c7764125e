/*
 * Each call starts its own thread, which posts the request as UTF-8 JSON, reads the whole body on
 * HTTP 200 and parses it as a JSON object. The handler then gets onSuccess, or onError on any I/O,
 * status or parse failure, both on that thread.
 */
package com.ixnevan.network.api;

import com.ixnevan.network.request.FriendsService;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** The HTTP API (lottery, football): posts a JSON object to AppConfig.apiUrl plus a path, on a worker thread. */
public final class ApiService {
	private ApiService() {
	}

	/** The callback name goes unused: the API answers plain JSON. */
	public static void request(String path, JSONObject request, String callback, ApiResponseHandler handler) {
		new ApiCall(path, request, handler).start();
	}

	public static void requestLotteryTypes(ApiResponseHandler handler) {
		// The body is an empty JSON object.
		request("/apis/xoso/gettypes", FriendsService.data(), null, handler);
	}

	public static void requestTypeData(int type, ApiResponseHandler handler) {
		// The body is a single field, "id_area", holding the type.
		request("/apis/xoso/gettypedata", FriendsService.data("id_area", type), null, handler);
	}

	static String post(String path, JSONObject request) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.apiUrl + path).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(request.toString().getBytes(StandardCharsets.UTF_8));
			}
			// Any status but 200, including other 2xx codes, becomes an IOException and so reaches
			// the handler's onError.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode() + " " + path);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				in.transferTo(body);
			}
			// Decoded as UTF-8 whatever charset the response declares.
			return body.toString(StandardCharsets.UTF_8.name());
		} finally {
			// Runs on every path, after success or an exception.
			connection.disconnect();
		}
	}

	private static final class ApiCall extends Thread {
		final String path;
		final JSONObject request;
		final ApiResponseHandler handler;

		ApiCall(String path, JSONObject request, ApiResponseHandler handler) {
			super("ApiService " + path);
			this.path = path;
			this.request = request;
			this.handler = handler;
		}

		@Override
		public void run() {
			JSONObject reply;
			try {
				// An empty or non-object body makes JSONObject throw, so it reaches onError just
				// as a network failure does.
				reply = new JSONObject(post(path, request));
			} catch (IOException | JSONException e) {
				handler.onError(String.valueOf(e.getMessage()));
				return;
			}
			// A JSONException thrown by the handler itself is only logged with the reply; onError
			// is not called for it.
			try {
				handler.onSuccess(reply);
			} catch (JSONException e) {
				Logger.error("ApiService", path + ": " + reply, e);
			}
		}
	}
}
