package com.ixnevan.network.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Receives, on ApiService's worker thread, the reply of one API call or its failure. */
public interface ApiResponseHandler {
	void onSuccess(JSONObject response) throws JSONException;

	void onError(String message);
}
