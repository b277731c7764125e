package com.facebook;

/** Stand-in for the Facebook SDK's session states (Facebook sign-in, see Session). */
public enum SessionState {
	CREATED, OPENED, CLOSED
}
