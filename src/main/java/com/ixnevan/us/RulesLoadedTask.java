package com.ixnevan.us;

/** Shows the rule tabs of the game info just received. */
final class RulesLoadedTask implements Runnable {
	final LobbyActivity_3_2_19 activity;

	RulesLoadedTask(LobbyActivity_3_2_19 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setupRuleTabs();
	}
}
