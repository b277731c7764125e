/*
 * Applies a game-request result on the handler's thread, in the same order as
 * ActionSuccessRunnable: seat holder view cleared, select(-1) on the action controls, then
 * onGameAction and onGameEvent with the same GameState.
 */
package com.ixnevan.games;

import com.ixnevan.games.model.GameState;
import com.ixnevan.utils.CardException;
import com.ixnevan.utils.Logger;

final class SuccessRunnable implements Runnable
{
	final GameRequestCallback	parent;
	final GameState	result;
	
	SuccessRunnable(GameRequestCallback parent, GameState result)
	{
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run()
	{
		// A CardException from any step skips the steps after it and is only logged.
		try
		{
			this.parent.activity.seatHolderView.clear();
			this.parent.activity.actionControls.select(-1);
			this.parent.activity.onGameAction(this.result);
			this.parent.activity.onGameEvent(result);
		} catch (CardException e)
		{
			Logger.error("GameActivity", e.getMessage(), e);
		}
	}
}
