/*
 * Lets the user pick lottery numbers on a grid and stake an amount on them. onCreate reads the
 * mode from intent extras: a limit of -1 stakes each selected number separately, while any other
 * limit makes the selection one combined bet that needs at least that many numbers. placeBet
 * checks the selection and the balance, then opens a stake dialog with a BetDialogListener.
 * sendBet works out the total for the chosen price and posts the bet with the area, district and
 * type to the server.
 */
package com.ixnevan.games.lottery;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import com.ixnevan.games.football.dialog.BetDialogBuilder;
import com.ixnevan.network.api.ApiService;
import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.us.BaseActivity;
import com.ixnevan.us.MyApplication;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.DimenUtils;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class LotteryBetActivity extends BaseActivity {

	public static final String ID_AREA = "com.ixnevan.games.lottery.LotteryBetActivity.ID_AREA";
	public static final String ID_DISTRICT = "com.ixnevan.games.lottery.LotteryBetActivity.ID_DISTRICT";
	public static final String ID_TYPE = "com.ixnevan.games.lottery.LotteryBetActivity.ID_TYPE";
	
	
	/**
	 * Area, district and type default to 1, 0 and 0 and are replaced from intent extras when
	 * present; all three go into every bet request.
	 */
	int areaId = 1;
	int districtId = 0;
	int typeId = 0;
	
	/**
	 * -1 means no fixed count; it selects per-number totals in sendBet and a split maximum in
	 * placeBet.
	 */
	int limitNumber = -1;
	
	/**
	 * Button confirm bet
	 */
	private Button confirmButton;
	
	/**
	 * GridView of bet numbers
	 */
	private GridView gridView;
	
	/**
	 * Bet number grid adapter.
	 */
	LotteryGridAdapter adapter;

	/**
	 * Sends the bet on the selected numbers, using the given price per number.
	 * @param price
	 */
	void sendBet(long price) {
		// A zero price is rejected before any numbers are gathered.
		if (price == 0) {
			showMessage(getString(R.string.lottery_bet_have_not_raise_money));
		} else {
			// The selected numbers are the keys of selectedNumbers, copied into an int array in
			// the order the enumeration returns them.
			int[] numbers = new int[adapter.selectedNumbers.size()];
			Enumeration<Integer> keys = adapter.selectedNumbers.keys();
			int count = 0;
			while (keys.hasMoreElements()) {
				numbers[count] = keys.nextElement().intValue();
				count++;
			}
			long total;
			// Per-number mode multiplies, e.g. three numbers at 1000 give 3000; with a limit the
			// price is the whole stake, so the total stays 1000.
			if (limitNumber == -1) {
				total = numbers.length * price;
			} else {
				total = price;
			}
			// A zero total can still occur here, for instance when no numbers are selected in
			// per-number mode, since 0 times the price is 0.
			if (total == 0) {
				showMessage(getString(R.string.lottery_bet_have_not_raise_money));
			} else {
				this.showProgress(true);
				String username = app.getUserInfo().username;
				String userId = app.getUserInfo().userId;
				PlaceBetResponseHandler responseHandler = new PlaceBetResponseHandler(this);
				try {
					JSONObject request = new JSONObject();
					request.put("username", username);
					request.put("id_user", userId);
					request.put("id_area", areaId);
					request.put("id_district", districtId);
					request.put("id_type", typeId);
					request.put("total", total);
					// The numbers are written as a JSON array through a JSONStringer and stored
					// under play_card, next to the per-number price.
					JSONStringer stringer = new JSONStringer();
					stringer.array();
					for (int index = 0; index < numbers.length; index++) {
						stringer.value(numbers[index]);
					}
					stringer.endArray();
					request.put("play_card", stringer);
					request.put("price", price);
					ApiService.request("/apis/xoso/playlode", request, null, responseHandler);
				} catch (JSONException ex) {
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_bet);
		DimenUtils.scaleView(findViewById(R.id.lottery_button_back));
		DimenUtils.scaleView(findViewById(R.id.title));
		confirmButton = (Button) findViewById(R.id.lottery_bet_confirm_btn);
		DimenUtils.scaleView(confirmButton);
		gridView = (GridView) findViewById(R.id.lottery_bet_grid);
		DimenUtils.scaleView(gridView);
		gridView.setSmoothScrollbarEnabled(true);
		adapter = new LotteryGridAdapter(getApplicationContext(), 2);
		gridView.setAdapter(adapter);
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			adapter.setLimitNumber(-1);
		} else {
			// getInt returns 0 for a missing key, so extras without the limit key give a limit of
			// 0 rather than -1.
			limitNumber = bundle.getInt("com.ixnevan.games.lottery.LotteryGridAdapter.LimitNumber");
			adapter.setLimitNumber(limitNumber);
			// get range
			int bet_range = bundle.getInt("com.ixnevan.games.lottery.LotteryGridAdapter.Range");
			adapter.setRange(bet_range);
			// Ranges below 10 switch the grid to five columns.
			if (bet_range < 10)
				gridView.setNumColumns(5);
			areaId = bundle.getInt(LotteryBetActivity.ID_AREA); // get from bundle
			districtId = bundle.getInt(LotteryBetActivity.ID_DISTRICT);
			typeId = bundle.getInt(LotteryBetActivity.ID_TYPE);
		}
		findViewById(R.id.lottery_button_back).setOnClickListener(new BetBackClickListener(this));
		confirmButton.setOnClickListener(new LotteryConfirmClickListener(this));
		this.loadBackground();
	}
	
	/**
	 * Save AreaId
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only areaId is stored in the saved state, under the ID_AREA key.
		outState.putInt(LotteryBetActivity.ID_AREA, areaId);
	}

	/**
	 * Bets are refused when nothing is selected or, with a limit, when fewer numbers are picked;
	 * e.g. a limit of 3 with two picks shows the retry message.
	 */
	protected final void placeBet() {
		// check that enough numbers are selected
		if (adapter.selectedNumbers.isEmpty() || ((limitNumber != -1) && (adapter.selectedNumbers.size() < limitNumber))) {
			showMessage(getString(R.string.lottery_bet_retry));
			return;
		}
		final long userMoney =  app.getUserInfo().money;
		// A balance of zero or less shows the no-money prompt on the UI thread instead of the
		// dialog.
		if (userMoney <= 0) {
			runOnUiThread(new NoMoneyRunnable(this));
		}
		else
		{
			long maxBet = userMoney;
			// In per-number mode the balance is shared out, e.g. 10000 over three numbers allows
			// at most 3333 each by integer division; with a limit the whole balance may go on one
			// bet.
			if (limitNumber == -1) {
				maxBet = userMoney / adapter.selectedNumbers.size();
			}
			BetDialogBuilder betDialogBuilder = new BetDialogBuilder(this, maxBet, ((MyApplication) getApplication()).getUserInfo().money
					, new String[] { "" });
			// The dialog title tells the two modes apart.
			if (limitNumber == -1) {
				betDialogBuilder.setTitle(getString(R.string.lottery_bet_dialog_lo_title));
			} else {
				betDialogBuilder.setTitle(getString(R.string.lottery_bet_dialog_xien_title));
			}
			betDialogBuilder.setChipText(getString(R.string.dialogbuychip_chip));
			betDialogBuilder.setListener(new BetDialogListener(this));
			betDialogBuilder.create().show();
		}
	}

	@Override
	public final void onServerMessage(ServerMessage serverMessage) {
		
	}

	@Override
	public final void onJsonArrayReceived(JSONArray array) {
		
	}

	@Override
	public final void onJsonArrayUpdated(JSONArray array) {
		
	}

	@Override
	public final void loadBackground() {
		// A missing root view or running out of memory while setting the background is printed and
		// otherwise ignored, so the screen still opens.
		try {
			this.findViewById(R.id.activity_root).setBackgroundResource(R.drawable.bg_buychip);
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
		}
	}
	
	

}
