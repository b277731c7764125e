/*
 * Handles the server's reply to a game request. The "ok" payload is parsed with the flag set to
 * true and this callback's own gameType, stamped with the stored gameType and roomId, and posted
 * to the activity's handler as a SuccessRunnable. Errors go to handleError, followed by a posted
 * FailureRunnable.
 */
package com.ixnevan.games;

import com.ixnevan.games.model.GameState;
import com.ixnevan.games.model.GameStateParser;
import com.ixnevan.network.FriendsListener;
import com.ixnevan.network.message.ServerMessage;

import org.json.JSONException;

final class GameRequestCallback implements FriendsListener 
{
	final GameActivity activity;
	final String	gameType;
	final String	roomId;
	
	GameRequestCallback(GameActivity activity, String gameType, String roomId)
	{
		this.activity = activity;
		this.gameType = gameType;
		this.roomId = roomId;
	}

	@Override
	public final void onSuccess(ServerMessage message) throws JSONException
	{
		GameState result = GameStateParser.parse(message.getJson("ok"), true, this.gameType);
		// A null parse result posts nothing, so no SuccessRunnable runs for that reply.
		if (result != null)
		{
			result.gameType = gameType;
			result.tableId = roomId;
			activity.handler.post(new SuccessRunnable(this, result));
		}
	}

	@Override
	public final void onMessage(String action, int code, String message)
	{
	}

	@Override
	public final void onError(String message, int code)
	{
		activity.handleError(message, code);
		activity.handler.post(new FailureRunnable(this));
	}
}
