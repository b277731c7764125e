package com.ixnevan.us;

import android.app.Application;

import com.ixnevan.network.SessionManager;
import com.ixnevan.object.UserInfo;

/**
 * The application: it knows the logged-in user. (Its user's id is getUserInfo().userId: the
 * framework's own int getUserId() takes that name.)
 */
public class MyApplication extends Application {
	public UserInfo getUserInfo() {
		return SessionManager.getInstance().getCurrentUser();
	}
}
