package com.facebook;

/** Stand-in for the Facebook SDK's Graph request methods (Facebook sign-in, see Session). */
public enum HttpMethod {
	GET, POST, DELETE
}
