package com.ixnevan.us;

import android.view.View;

import com.ixnevan.customviews.LobbySidebarButton;
import com.ixnevan.us.dev3221.R;

import org.json.JSONArray;

/**
 * The base of the screens away from a game table: a layout with a side bar holding the Facebook
 * button, its background, the server's pushes while it shows, and the friend list's callbacks.
 */
public abstract class BaseActivityOutGame extends BaseActivity {
	protected View sidebar;
	protected LobbySidebarButton facebookButton;

	/** Shows the layout, which holds the side bar (sidebar) and its Facebook button (facebook). */
	protected void setLayout(int layoutId) {
		setContentView(layoutId);
		sidebar = findViewById(R.id.sidebar);
		facebookButton = (LobbySidebarButton) findViewById(R.id.facebook);
		applyActivityBackground();
		onSetupComplete();
	}

	@Override
	protected void onResume() {
		super.onResume();
		userSession.setCurrentActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		userSession.setCurrentActivity(null);
	}

	public void applyActivityBackground() {
	}

	protected void onSetupComplete() {
	}

	public void onFacebookMessage(String action, String message) {
	}

	/** The user's friends, as the server lists them; called on any thread. */
	public void onFriendsReceived(JSONArray list) {
	}

	public void onFriendsError(JSONArray message) {
	}
}
