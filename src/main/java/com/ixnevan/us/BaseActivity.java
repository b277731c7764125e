package com.ixnevan.us;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixnevan.network.SessionManager;
import com.ixnevan.network.message.ServerMessage;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The screens' base: the session, progress and messages (callable from any thread), and the
 * callbacks through which the server's pushes reach the current activity.
 */
public abstract class BaseActivity extends Activity {
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final Handler uiHandler = handler;
	protected final SessionManager userSession = SessionManager.getInstance();
	public MyApplication app;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MyApplication) getApplication();
	}

	public void showProgress(boolean show) {
		showProgress(null, show);
	}

	public void showProgress(String text, boolean show) {
		handler.post(new ProgressTask(this, text, show));
	}

	public void showMessage(String text) {
		handler.post(new MessageTask(this, text));
	}

	/** An error reply to one of this screen's requests. */
	public void handleError(String message, int code) {
		showProgress(false);
		showMessage(message);
	}

	/** A push that no game table took; an error push goes on to onServerResult as action -1. */
	public void onServerMessage(ServerMessage message) throws JSONException {
		if (message.status == 1)
			onServerResult(-1, new JSONArray().put(message.data.optString("error")));
	}

	protected void onServerResult(int action, JSONArray data) {
	}

	public void onJsonArrayReceived(JSONArray array) {
	}

	public void onJsonArrayUpdated(JSONArray array) {
	}

	public void loadBackground() {
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null)
			progressDialog.dismiss();
		super.onDestroy();
	}

	private static final class ProgressTask implements Runnable {
		final BaseActivity activity;
		final String text;
		final boolean show;

		ProgressTask(BaseActivity activity, String text, boolean show) {
			this.activity = activity;
			this.text = text;
			this.show = show;
		}

		@Override
		public void run() {
			if (!show) {
				if (activity.progressDialog != null)
					activity.progressDialog.dismiss();
				return;
			}
			if (activity.isFinishing())
				return;
			if (activity.progressDialog == null)
				activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage(text);
			activity.progressDialog.show();
		}
	}

	private static final class MessageTask implements Runnable {
		final BaseActivity activity;
		final String text;

		MessageTask(BaseActivity activity, String text) {
			this.activity = activity;
			this.text = text;
		}

		@Override
		public void run() {
			Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
		}
	}
}
