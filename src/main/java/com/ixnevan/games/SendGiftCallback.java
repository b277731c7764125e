package com.ixnevan.games;

final class SendGiftCallback extends RequestCallback {
	final String type;

	SendGiftCallback(GameActivity activity, String requestId, String type) {
		super(activity, requestId);
		this.type = type;
	}
}
