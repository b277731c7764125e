/*
 * Removes the activity's overlay view from the root RelativeLayout when run, and does nothing if
 * no overlay is set.
 */
package com.ixnevan.games;

import android.widget.RelativeLayout;

import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.Logger;

final class RemoveViewRunnable implements Runnable
{
	final GameActivity	activity;
	
	RemoveViewRunnable(GameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		RelativeLayout layout = (RelativeLayout)this.activity.findViewById(R.id.activity_root);
		try
		{
			// Any exception during removal is logged under the GameActivity tag instead of leaving
			// run.
			if (activity.overlayView != null)
				layout.removeView(activity.overlayView);
		} catch (Exception e)
		{
			Logger.error("GameActivity", e.getMessage(), e);
		}
	}
}
