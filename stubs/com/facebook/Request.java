package com.facebook;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's Graph request (Facebook sign-in, see Session): no Graph API
 * answers here, so a request completes at once with an empty response.
 */
public final class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
		this.callback = callback;
	}

	public final void executeAsync() {
		callback.onCompleted(new Response());
	}
}
