package com.facebook;

/** Stand-in for the Facebook SDK's Graph response (Facebook sign-in, see Session); it carries nothing. */
public final class Response {
}
