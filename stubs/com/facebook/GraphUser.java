package com.facebook;

/** Stand-in for the Facebook SDK's Graph user (Facebook sign-in, see Session). */
public interface GraphUser {
}
