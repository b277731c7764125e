/*
 * onCreate binds an empty adapter to the list, then sends the gift-list request with a listener
 * that is given this activity. A tap builds the result: the receivers come from the starting
 * intent, either its all-players array or a one-element array holding the single player. The
 * tapped gift is returned with them as RESULT_OK, and the screen finishes.
 */
package com.ixnevan.us;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ixnevan.network.request.FriendsService;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.object.ShopItem;
import com.ixnevan.us.dev3221.R;

/**
 * The gift shop: lists the server's gifts; the chosen one returns as EXTRA_SHOPITEM with its
 * receivers as EXTRA_TO, the player it was opened for, or everyone at the table when so ticked.
 */
public final class ShopActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	ArrayAdapter<ShopItem> gifts;
	private CheckBox toAll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);
		gifts = new ArrayAdapter<ShopItem>(this, android.R.layout.simple_list_item_1);
		ListView list = (ListView) findViewById(R.id.shop_list);
		list.setAdapter(gifts);
		list.setOnItemClickListener(this);
		toAll = (CheckBox) findViewById(R.id.shop_to_all);
		userSession.send(ServerActions.GIFT_LIST, FriendsService.data(), new GiftListListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent extras = getIntent();
		// If the box is ticked and the all-players extra is absent, to is null; if it is unticked
		// and the player extra is absent, to is a one-element array holding null.
		String[] to = toAll.isChecked() ? extras.getStringArrayExtra("com.ixnevan.us.ShopActivity.EXTRA_ALLPLAYERID")
				: new String[] {extras.getStringExtra("com.ixnevan.us.ShopActivity.EXTRA_PLAYER")};
		// getItem(position) is the tapped gift, because the list view is backed by this adapter.
		setResult(Activity.RESULT_OK, new Intent().putExtra("com.ixnevan.us.ShopActivity.EXTRA_SHOPITEM", gifts.getItem(position))
				.putExtra("com.ixnevan.us.ShopActivity.EXTRA_TO", to));
		finish();
	}
}
