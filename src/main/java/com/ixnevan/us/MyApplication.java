package com.ixnevan.us;

import android.app.Application;

import com.ixnevan.network.SessionManager;
import com.ixnevan.object.UserInfo;

/** The application: it knows the logged-in user. */
public class MyApplication extends Application {
	public UserInfo getUserInfo() {
		return SessionManager.getInstance().getCurrentUser();
	}
}
