/*
 * Binds a LeaveCancelListener to the table's activity and adds nothing of its own.
 */
package com.ixnevan.games;

final class LeaveDialogCancelListener extends LeaveCancelListener {
	LeaveDialogCancelListener(GameActivity activity) {
		super(activity);
	}
}
