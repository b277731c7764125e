/*
 * Applies a parsed action result on the handler's thread: it clears the seat holder view, passes
 * -1 to the action controls' select, then hands the same GameState first to onGameAction and then
 * to onGameEvent.
 */
package com.ixnevan.games;

import com.ixnevan.games.model.GameState;
import com.ixnevan.utils.CardException;
import com.ixnevan.utils.Logger;

final class ActionSuccessRunnable implements Runnable
{
	final ActionCallback parent;
	final GameState	result;

	ActionSuccessRunnable(ActionCallback parent, GameState result)
	{
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run()
	{
		// Same steps as SuccessRunnable: a CardException skips the remaining steps and is logged.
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
