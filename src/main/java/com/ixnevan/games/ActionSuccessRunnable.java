package com.ixnevan.games;

import com.ixnevan.games.model.GameState;
import com.ixnevan.utils.CardException;

final class ActionSuccessRunnable implements Runnable
{
	final ActionCallback parent;
	final GameState	result;

	ActionSuccessRunnable(ActionCallback activity, GameState result)
	{
		this.parent = activity;
		this.result = result;
	}

	@Override
	public final void run()
	{
		// Same steps as SuccessRunnable, but a CardException skips the remaining steps without
		// being logged.
		try
		{
			this.parent.activity.seatHolderView.clear();
			((GameActivity)this.parent.activity).actionControls.select(-1);
			this.parent.activity.onGameAction(this.result);
			this.parent.activity.onGameEvent(result);
			return;
		} catch (CardException localCardException)
		{
		}
	}
}
