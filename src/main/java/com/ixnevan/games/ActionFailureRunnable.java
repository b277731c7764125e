/*
 * Reuses FailureRunnable's step, taking the activity from an ActionCallback.
 */
package com.ixnevan.games;

final class ActionFailureRunnable extends FailureRunnable {
	ActionFailureRunnable(ActionCallback parent) {
		super(parent.activity);
	}
}
