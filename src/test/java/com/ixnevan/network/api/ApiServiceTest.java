/*
 * Checks ApiService.request against the HTTP side of the StandIn server: a posted JSON body is
 * answered by the handler registered for its path and the reply reaches onSuccess. A path with no
 * handler reaches onError with a message containing 404. Both outcomes land in one queue, which
 * each test polls for up to five seconds.
 */
package com.ixnevan.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnevan.network.StandIn;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
	@Rule
	public final StandIn standIn = new StandIn();

	final BlockingQueue<Object> received = new LinkedBlockingQueue<Object>();
	final ApiResponseHandler handler = new ApiResponseHandler() {
		@Override
		public void onSuccess(JSONObject response) {
			received.add(response);
		}

		@Override
		public void onError(String message) {
			received.add("error: " + message);
		}
	};

	@Test
	public void postsJsonAndHandsTheReplyToItsHandler() throws Exception {
		// The handler adds one to id_area, so sending 2 and reading 3 shows the body arrived and
		// the reply came back.
		standIn.server.onHttp("/apis/xoso/getresult", body -> new JSONObject().put("id_area", body.getInt("id_area") + 1));
		ApiService.request("/apis/xoso/getresult", new JSONObject().put("id_area", 2), null, handler);
		assertEquals(3, ((JSONObject) received.poll(5, TimeUnit.SECONDS)).getInt("id_area"));
	}

	@Test
	public void anUnknownPathReachesOnError() throws Exception {
		ApiService.request("/apis/none", new JSONObject(), null, handler);
		// peek supplies the failure message, so an unexpected success shows what came back.
		assertTrue(String.valueOf(received.peek()), ((String) received.poll(5, TimeUnit.SECONDS)).contains("404"));
	}
}
