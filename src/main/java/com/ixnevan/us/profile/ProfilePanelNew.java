/*
 * A panel over the table that closes on any of its three buttons: a tap hides it and reports GIFT,
 * KICK or CLOSE to the callback, if one is set. Only the four-argument constructor starts it
 * hidden. bind stores the id, uses the id as the name, stores the money and clears the self mark.
 * setName and markSelf change only fields, so the text updates only when reload runs, or setMoney,
 * which calls it.
 */
package com.ixnevan.us.profile;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.CashFormatter;

/** A player's profile over the table: name and money, and buttons to send a gift, kick the player, or close. */
public final class ProfilePanelNew extends RelativeLayout implements View.OnClickListener {
	public static final int CLOSE = 0;
	public static final int GIFT = 1;
	public static final int KICK = 2;

	/** Told which button closed the panel. */
	public interface CloseCallback {
		void onClose(int button);
	}

	private final TextView nameView;
	private final TextView moneyView;
	private final View kickButton;
	private CloseCallback closeCallback;
	/**
	 * Starts empty rather than null, so isShowing can compare before any bind.
	 */
	private String userId = "";
	/**
	 * -1 means no known money; reload shows empty money text for any negative value.
	 */
	private long money = -1;
	private boolean self;
	private String name;

	public ProfilePanelNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.view_profile_panel, this);
		nameView = (TextView) findViewById(R.id.profile_name);
		moneyView = (TextView) findViewById(R.id.profile_money);
		kickButton = findViewById(R.id.profile_kick);
		kickButton.setOnClickListener(this);
		findViewById(R.id.profile_gift).setOnClickListener(this);
		findViewById(R.id.profile_close).setOnClickListener(this);
	}

	public ProfilePanelNew(Context context, AttributeSet attrs, Application application, RelativeLayout root) {
		this(context, attrs);
		init(context, application, root);
	}

	/** Starts the panel closed. */
	public void init(Context context, Application application, RelativeLayout root) {
		setVisibility(GONE);
	}

	public void bind(String userId, long money, String avatar) {
		this.userId = userId;
		name = userId;
		this.money = money;
		// Each bind clears the mark, so markSelf must come after bind.
		self = false;
	}

	public void markSelf() {
		self = true;
	}

	public void reload() {
		nameView.setText(self ? getContext().getString(R.string.profile_you, name) : name);
		moneyView.setText(money < 0 ? "" : CashFormatter.format(money));
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMoney(long money) {
		this.money = money;
		reload();
	}

	public void setKickVisible(boolean visible) {
		kickButton.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setCloseCallback(CloseCallback callback) {
		closeCallback = callback;
	}

	public boolean isShowing(String userId) {
		return getVisibility() == VISIBLE && this.userId.equals(userId);
	}

	public void close() {
		close(CLOSE);
	}

	private void close(int button) {
		setVisibility(GONE);
		if (closeCallback != null)
			closeCallback.onClose(button);
	}

	@Override
	public void onClick(View view) {
		// The kick button is matched by reference and the gift button by id; any other view, the
		// close button included, reports CLOSE.
		close(view == kickButton ? KICK : view.getId() == R.id.profile_gift ? GIFT : CLOSE);
	}
}
