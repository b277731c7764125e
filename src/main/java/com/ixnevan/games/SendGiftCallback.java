/*
 * A gift request's reply with only the base behaviour; the type argument is not kept.
 */
package com.ixnevan.games;

final class SendGiftCallback extends RequestCallback {
	SendGiftCallback(GameActivity activity, String requestId, String type) {
		super(activity, requestId);
	}
}
