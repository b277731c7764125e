/*
 * Shows lottery results and a betting grid for three regional areas. On creation it requests the
 * list of lottery types and switches to the results view, which fetches results for the selected
 * type at the current time; parseTypes stores such a types list in bacData, trungData and namData.
 * setViewState toggles between the results scroll view (state 4) and the betting grid (state 8),
 * and selectType moves the highlight between the three area labels and reloads whichever view is
 * showing. Results are parsed by handleResponse, and the methods that change the screen from
 * response data post Runnables with runOnUiThread.
 */
package com.ixnevan.games.lottery;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevan.games.lottery.customviews.LotteryMainResultHeader;
import com.ixnevan.network.api.ApiService;
import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.us.BaseActivity;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.DimenUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryMainActivity extends BaseActivity {
	
	/**
	 * Button bet access
	 */
	private Button betButton;
	/**
	 * Button results
	 */
	private Button resultButton;
	/**
	 * Button statistics
	 */
	private Button statisticButton;
	/**
	 * Southern
	 */
	TextView namButton;
	/**
	 * Central
	 */
	TextView trungButton;
	/**
	 * Northern
	 */
	TextView bacButton;
	/**
	 * Layout containing lottery results
	 */
	LinearLayout resultLayout;
	/**
	 * Scroll layout
	 */
	private ScrollView resultScroll;
	/**
	 * Grid view container of result
	 */
	private GridView resultGrid;
	/**
	 * Adapter of results
	 */
	LotteryGridAdapter resultAdapter;
	/**
	 * Button update data
	 */
	private Button updateButton;
	/**
	 * Header containing lottery types and date and select
	 */
	LotteryMainResultHeader resultHeader;
	
	/**
	 * Filled by parseTypes from the first, second and remaining entries of the types array, with
	 * area ids 1, 2 and 3; they stay null until then, which setViewState and selectType check for.
	 */
	AreaInfo bacData; // mien bac
	AreaInfo trungData; // mien trung
	AreaInfo namData; // mien nam
	
	/**
	 * Rebuilt by handleResponse for each non-empty response; showResultAt indexes into it.
	 */
	private ArrayList<LotteryResult> results = new ArrayList<LotteryResult>();
	/**
	 * Current lottery type
	 *
	 */
	int selectedType = 1;
	
	int districtId = 0;
	
	/**
	 * Current display feature. 4 = lottery results. 8 : buy lottery.
	 */
	int viewState = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_main);
		DimenUtils.scaleView(findViewById(R.id.lottery_main_button_back));
		DimenUtils.scaleView(findViewById(R.id.title));
		DimenUtils.scaleView(findViewById(R.id.linearLayout2));
		DimenUtils.scaleView(findViewById(R.id.linearLayout3));
		this.bacButton = (TextView) findViewById(R.id.lottery_main_bac_btn);
		this.trungButton = (TextView) findViewById(R.id.lottery_main_trung_btn);
		this.namButton = (TextView) findViewById(R.id.lottery_main_nam_btn);
		this.resultHeader = (LotteryMainResultHeader) findViewById(R.id.lottery_main_result_header);
		this.resultLayout = (LinearLayout) findViewById(R.id.lottery_main_result_layout);
		this.updateButton = (Button) findViewById(R.id.lottery_main_update_btn);
		DimenUtils.scaleView(updateButton);
		this.resultButton = (Button) findViewById(R.id.lottery_main_btn);
		this.betButton = (Button) findViewById(R.id.lottery_main_bet_btn);
		this.statisticButton = (Button) findViewById(R.id.lottery_main_statistic_btn);
		this.resultScroll = (ScrollView) findViewById(R.id.lottery_main_scroll);
		this.resultGrid = (GridView) findViewById(R.id.lottery_main_grid);
		resultAdapter = new LotteryGridAdapter(getApplicationContext(), 1);
		resultAdapter.setOwner(this);
		this.resultGrid.setAdapter(resultAdapter);
		findViewById(R.id.lottery_main_button_back).setOnClickListener(new MainBackClickListener(this));
		updateButton.setOnClickListener(new UpdateClickListener(this));
		resultButton.setOnClickListener(new ResultTabClickListener(this));
		betButton.setOnClickListener(new BetTabClickListener(this));
		statisticButton.setOnClickListener(new StatisticClickListener(this));
		bacButton.setOnClickListener(new BacClickListener(this));
		namButton.setOnClickListener(new NamClickListener(this));
		trungButton.setOnClickListener(new TrungClickListener(this));
		this.resultHeader.setDateListener(new HeaderDateListener(this));
		this.resultHeader.setResultListener(new HeaderResultListener(this));
		// load result for first time
		ApiService.requestLotteryTypes(new TypesResponseHandler(this));
		// viewState starts at -1, so this switch to 4 runs the results branch and fetches results
		// for type 1 at the current time.
		this.setViewState(4);
		this.loadBackground();
	}
	
	/**
	 * Method change view states.
	 * 4 : Result, 8 : Buy Lottery
	 * @param state
	 */
	void setViewState(int state) {
		// Re-selecting the current state does nothing, so tapping the active tab again triggers no
		// fetch.
		if (viewState != state) {
			viewState = state;
			switch (viewState) {
			case 4:
				this.resultScroll.setVisibility(View.VISIBLE);
				this.resultGrid.setVisibility(View.GONE);
				this.resultButton.setClickable(false);
				this.betButton.setClickable(true);
				this.resultButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_green_focus));
				this.betButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_green_v2));
				this.fetchResults(selectedType, System.currentTimeMillis());
				break;
			// The grid is emptied first, and type data is requested only once the chosen area and
			// its items have been loaded; until then the grid stays empty.
			case 8:
				this.resultScroll.setVisibility(View.GONE);
				this.resultGrid.setVisibility(View.VISIBLE);
				this.resultAdapter.clear();
				this.resultAdapter.notifyDataSetChanged();
				this.resultButton.setClickable(true);
				this.betButton.setClickable(false);
				betButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_green_focus));
				resultButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_green_v2));
				AreaInfo area = null;
				// Types 1, 2 and 3 map to bac, trung and nam. Any other value leaves area null.
				switch (selectedType) {
				case 1: area = bacData; break;
				case 2: area = trungData; break;
				case 3: area = namData; break;
				}
				resultAdapter.clear();
				resultAdapter.notifyDataSetChanged();
				if (area != null)
				if (area.items != null) {
					ApiService.requestTypeData(selectedType, new BetTypeDataHandler(this, area));
				}
				break;
			// Any other state is recorded in viewState but changes no views.
			default:
				break;
			}
		}
	}
	
	/**
	 * Selects the lottery type (1 : bac, 2 : trung, 3 : nam) and refreshes the current view.
	 * @param type
	 */
	void selectType(int type) {
		// Re-selecting the current type only matters in the betting view, where the cached area is
		// redrawn without a request, provided it has at least two items.
		if (selectedType == type) {
			if (viewState == 8) {
				// Any type other than 2 or 3 falls back to bacData. Until its data and items have
				// been loaded, nothing is refreshed.
				AreaInfo typeData = bacData;
				switch (type) {
				case 2: typeData = trungData; break;
				case 3: typeData = namData; break;
				default: break;
				}
				if (typeData != null && typeData.items != null && typeData.items.length > 1)
					updateType(typeData);
			}
		} else {
			selectedType = type;
			AreaInfo typeData;
			// A new type moves the focus background and bold style to its label; an unknown type
			// changes no highlight and leaves typeData null.
			switch (type) {
			case 1:
				typeData = bacData;
				bacButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.football_header_focus_bg));
				trungButton.setBackgroundDrawable(null);
				namButton.setBackgroundDrawable(null);
				bacButton.setTextAppearance(getApplicationContext(), R.style.ixneVan_Football_Bet_boldText);
				trungButton.setTextAppearance(getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
				namButton.setTextAppearance(getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
				break;
			case 2:
				trungButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.football_header_focus_bg));
				bacButton.setBackgroundDrawable(null);
				namButton.setBackgroundDrawable(null);
				trungButton.setTextAppearance(getApplicationContext(), R.style.ixneVan_Football_Bet_boldText);
				bacButton.setTextAppearance(getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
				namButton.setTextAppearance(getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
				typeData = trungData;
				break;
			case 3:
				namButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.football_header_focus_bg));
				trungButton.setBackgroundDrawable(null);
				bacButton.setBackgroundDrawable(null);
				namButton.setTextAppearance(getApplicationContext(), R.style.ixneVan_Football_Bet_boldText);
				trungButton.setTextAppearance(getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
				bacButton.setTextAppearance(getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
				typeData = namData;
				break;
			default:
				typeData = null;
				break;
			}
			// Every label then gets the same size, the scale factor times 14 dip, e.g. 21 with a
			// scale of 1.5.
			bacButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.scale * 14.0F);
			trungButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.scale * 14.0F);
			namButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.scale * 14.0F);
			// The betting view clears the grid and requests data for the new type along with its
			// cached area, which may still be null; the results view refetches at the current
			// time.
			if (viewState == 8) {
				resultAdapter.clear();
				resultAdapter.notifyDataSetChanged();
				ApiService.requestTypeData(selectedType, new SelectedTypeDataHandler(this, typeData));
			} else if (viewState == 4) {
				fetchResults(selectedType, System.currentTimeMillis());
			}
		}
	}
	
	/**
	 * Method show lottery results at index (in results list).
	 * @param index
	 */
	protected final void showResultAt(int index) {
		// The index must lie within results, which holds the entries of the last non-empty
		// response.
		showResult(results.get(index));
		
	}
	
	/**
	 * fetch results from API and feed into lottery result
	 * @param areaId
	 * @param date
	 */
	public final void fetchResults(int areaId, long date) {
		try {
			this.showProgress(true); // show dialog progress
			
			ResultResponseHandler responseHandler = new ResultResponseHandler(this);
			JSONObject request = new JSONObject();
			request.put("id_area", areaId);
			// The server takes the date in whole seconds, so 5500 ms is sent as 5.
			request.put("date", date / 1000);
			ApiService.request("/apis/xoso/getresult", request, null, responseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * show result
	 */
	private void showResult(LotteryResult result) {
		// Display is posted with runOnUiThread so the views are only touched on the UI thread.
		runOnUiThread(new ShowResultRunnable(this, result));
	}

	/**
	 * Method handle submit response of results.
	 * @param jResponse
	 * @throws JSONException
	 */
	protected final void handleResponse(JSONObject jResponse) throws JSONException {
		// date and id_area are required; a missing one throws before anything is shown.
		String dateStr = jResponse.getString("date");
		int areaId = jResponse.getInt("id_area");
		// error_msg is optional: a missing key throws a JSONException that is swallowed here,
		// while a non-empty message shows the error state, the message and a header with no
		// results; parsing of data goes on in both cases.
		try {
			String msg = jResponse.getString("error_msg");
			if (msg.length() >  0) {
				runOnUiThread(new ResultErrorRunnable(this));
				this.showMessage(msg);
				this.resultHeader.setResults(dateStr, areaId, null);
			}
		} catch (JSONException ex) {

		}
		
		// data is required. An empty array hands the date and area to EmptyResultRunnable and
		// leaves results untouched; otherwise results is rebuilt, each entry stamped with the
		// response's date and area, and the first one is shown.
		JSONArray resultArr = jResponse.getJSONArray("data");
		if (resultArr.length() == 0)
			runOnUiThread(new EmptyResultRunnable(this, dateStr, areaId));
		else {
						
			results.clear();
			for (int index = 0; index < resultArr.length(); index++) {
				LotteryResult result = new LotteryResult(resultArr.getJSONObject(index));
				result.date = dateStr;
				result.areaId = areaId;
				results.add(result);
			}
			this.resultHeader.setResults(dateStr, areaId, results);
			if (!results.isEmpty()) showResult(results.get(0));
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
		try {
			// Background failures are printed and ignored, as in the bet screen.
			this.findViewById(R.id.activity_root).setBackgroundResource(R.drawable.bg_buychip);
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Shows the given type on the UI thread.
	 * @param type
	 */
	protected final void showType(AreaInfo type) {
		runOnUiThread(new ShowTypeRunnable(this, type));
	}
	
	/**
	 * Updates the given type on the UI thread.
	 * @param type
	 */
	protected final void updateType(AreaInfo type) {
		// selectType uses this to redraw an area whose items are already cached, without a new
		// request.
		runOnUiThread(new UpdateTypeRunnable(this, type));
	}
	
	/**
	 * Parses all types from data received from server.
	 * @param resultArr
	 * @throws JSONException
	 */
	protected final void parseTypes(JSONArray resultArr) throws JSONException {
		JSONObject jTypeData;
		
		// Entries map by position: index 0 becomes bacData with area 1, index 1 trungData with
		// area 2, and every later index overwrites namData with area 3, so with four entries only
		// the fourth is kept as nam.
		for (int index = 0; index < resultArr.length(); index++) {
			jTypeData = resultArr.getJSONObject(index);
			if (index == 0) {
				bacData = new AreaInfo(jTypeData);
				bacData.areaId = 1;
			} else if (index == 1) {
				trungData = new AreaInfo(jTypeData);
				trungData.areaId = 2;
			} else {
				namData = new AreaInfo(jTypeData);
				namData.areaId = 3;
			}
		}
	}

}
