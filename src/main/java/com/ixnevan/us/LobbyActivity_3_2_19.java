/*
 * Shows one game's lobby, where tables sit in a horizontal list grouped by blind (sequence id) and
 * each blind's tables form a two-row grid built by addTableView. Table rows come from table-list
 * requests and from server pushes. processBlindPush blocks with wait() to pace pushes and posts
 * every view change through handler, so the views are built where the handler runs. Each blind's
 * latest rows are kept in blindCache, with their ids in processedIds; saveCache stores them in
 * default preferences on pause, and loadCache reads them back on start. Seat, empty and full
 * filters persist per game id. onCreate must run initViews (which reads the game from the intent)
 * before bindListeners, and prefs must be set before onStart calls loadCache.
 */
package com.ixnevan.us;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.network.SessionManager;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.customviews.adapters.gallery.SliderAdapter;
import com.ixnevan.customviews.popup.TablePopup;
import com.ixnevan.customviews.iHorizontalScrollView;
import com.ixnevan.customviews.v2.LobbyFilterSeatView;
import com.ixnevan.customviews.v2.LobbyFilterView;
import com.ixnevan.customviews.v2.MGallery;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.AppFlags;
import com.ixnevan.utils.DimenUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LobbyActivity_3_2_19 extends BaseLobby {
	/**
	 * Key prefix, built from a string's hashCode, for the blind-to-rows JSON in default
	 * preferences; saveCache and loadCache append the game id's hashCode to it.
	 */
	private static final String tableCachePrefix = "ib_"+
		"ib_game_table_3.2.19".hashCode()+"_";
	/**
	 * Key prefix for the saved list of processed blind ids; the same constant is also the monitor
	 * that loadCache locks to set cacheLoading and that onPushData waits on.
	 */
	static final String blindCachePrefix = "ib_"+
		"ib_game_blind_3.2.19".hashCode()+"_";
	/**
	 * Every code ends with "|", and containsGame appends "|" to its argument: "BIG2" matches
	 * "BIG2|", while "BIG" finds no "BIG|" and does not match.
	 */
	static final String gameCodes = new StringBuffer("LIENG|POKER|TIENLEN_BAC|TLMB_DEMLA|").
			append("TIENLEN_NAM|TLMN_DEMLA|MAUBINH|BIG2|XAM|PHOM|XITO|").toString();
	com.ixnevan.object.HomeGalleryItem gameItem;
	
	RelativeLayout tabLobby;
	View playNowButton;
	private View createTableButton;
	private View freeChipButton;
	Button selectTableButton;
	iHorizontalScrollView tableListScroll;
	LinearLayout tableListLayout;
	MGallery sliderGallery;
	
	
	View moneyFollowView;
	TextView betDetailView;
	TextView buyDetailView;
	
	com.ixnevan.customviews.v2.FilterPanel filterContainer;
	LobbyFilterView emptyTableFilter;
	LobbyFilterView fullTableFilter;
	LobbyFilterSeatView seatFilter;

	com.ixnevan.games.GameRule[] gameRules;
	private SharedPreferences prefs;
	Animation dialogShowAnim;
	/**
	 * True from the time loadCache starts the cache loader until clearCacheLoading runs; while it
	 * is set, "server" pushes wait up to 5 s in onPushData.
	 */
	boolean cacheLoading = false;
	
	private final String keySuffix = "@suf";
	
	String selectedFilter = "";
	boolean filterEmptyTables = true;
	boolean filterFullTables = true;
	/**
	 * -1 means no seat restriction; addTableView skips its max-seat check when passed -1.
	 */
	int filterSeat = -1;
	
	/**
	 * Tab view for rule index i is ruleViewIds[i], so five tabs are available.
	 */
	final int[] ruleViewIds = new int[]{
		R.id.main_rule,
		R.id.rule1,
		R.id.rule2,
		R.id.rule3,
		R.id.rule4,
	};
	
	/**
	 * Index into both gameRules and ruleViewIds for the rule whose id is used as the game id.
	 */
	int selectedRule = 0;
	
	public LobbyActivity_3_2_19(){
	}
	
	/**
	 * Rows of the blind currently being posted; it is cleared for each blind, so after a push it
	 * holds only the last blind's rows.
	 */
	private ArrayList<JSONArray> pendingRows = new ArrayList<JSONArray>();
	
	
	
	/**
	 * Distinct blind ids in order of first arrival; saveCache writes this list.
	 */
	ArrayList<String> processedIds = new ArrayList<String>();
	
	/**
	 * Blind id to its latest JSON array of table rows; each push overwrites the entry for its
	 * blind.
	 */
	JSONObject blindCache = new JSONObject();
	
	boolean initialPush = true;
	/**
	 * One RelativeLayout per blind id inside tableListLayout; updateRoomList and initViews clear
	 * it along with the list.
	 */
	HashMap<String, RelativeLayout> groupLayouts = new HashMap<String, RelativeLayout>();
	
	/**
	 * Add table
	 * @param tableItem
	 * @param position of current group child table
	 * @throws JSONException
	 */
	final synchronized View addTableView(String sequenceId, JSONArray tableItem, int position, int requiredSeatNum,
			boolean showEmptyTable, boolean showFullTable, String requestTableId, SliderAdapter adapter)
					throws JSONException{
		// The blind and name go to the adapter before any filter check, so rows that are filtered
		// out still reach the adapter.
		adapter.addBlind(sequenceId);
		// Row layout: [0] table id, [1] name, [2] [current seats, max seats], [3] password flag.
		String tableId = tableItem.getString(0);
		adapter.addName(tableItem.getString(1));
		JSONArray seatJArr = tableItem.getJSONArray(2);
		int currentSeat = seatJArr.getInt(0);
		int maxSeat = seatJArr.getInt(1);
		boolean hasPassword = tableItem.getBoolean(3);

		// With 3 of 4 seats taken, the label reads "3/4", with the 3 in yellow and "/4" in white.
		CharSequence seatString = Html.fromHtml("<font color=\"#ffff00\">"+currentSeat+"</font>"+"<font color=\"#ffffff\">/"+maxSeat+"</font>");
		
		// When requestTableId is given, only rows whose blind equals it are built, and their bet
		// labels are made invisible.
		if(requestTableId != null){
			if (!sequenceId.equals(requestTableId))
				return null;
		}
		
		// Pixel size divided by density gives a value for setTextSize, which expects sp; 30 px at
		// density 2 gives 15.
		int fontSize = (int) (getResources().getDimensionPixelSize(R.dimen.lobby_label_size)
				/ getResources().getDisplayMetrics().density);
		
		// Seat filter: with requiredSeatNum 4, a table of max 2 seats returns null and gets no
		// view.
		if(requiredSeatNum!=-1){
			if(maxSeat !=requiredSeatNum)
				return null;
		}
		
		// A table counts as empty when no seat is taken.
		if (!showEmptyTable && (currentSeat == 0))
			return null;
		
		// A table counts as full when the current count equals the max.
		if (!showFullTable && (currentSeat == maxSeat))
			return null;
		
		float opacity = 1;
		
		// Full tables keep the small size and draw the table icon at 60% alpha; any other table
		// switches to the large label size.
		if (currentSeat >= maxSeat) {
			opacity = 0.6f;
		}
		else {
			fontSize = (int) (getResources().getDimension(R.dimen.lobby_label_size_large)
					/ getResources().getDisplayMetrics().density);
		}
		
		@SuppressWarnings("deprecation")
		int visibility = requestTableId == null ? View.VISIBLE : View.INVISIBLE;
		
		RelativeLayout existTableGroup = groupLayouts.get(sequenceId);
		// First row of a blind creates its group: 15 dp side padding, an entry in groupLayouts, a
		// divider when the list already has children, then the group is appended and faded in.
		if (existTableGroup == null) {
			existTableGroup = new RelativeLayout(getApplicationContext());
			int pl = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
					getResources().getDisplayMetrics());
			
			existTableGroup.setPadding(pl, 0, pl, 0);
			groupLayouts.put(sequenceId, existTableGroup);
			
			/* Display divide line between two table group */
			if (tableListLayout.getChildCount() != 0) {
				// Divider is two 1 dp full-height views, dark then light, placed before the new
				// group.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,	getResources()
							.getDisplayMetrics()), LayoutParams.MATCH_PARENT);
				
				View side1 = new View(getApplicationContext());
				side1.setBackgroundColor(0x4f000000);
				side1.setLayoutParams(params);
				
				tableListLayout.addView(side1);
				
				View side2 = new View(getApplicationContext());
				side2.setBackgroundColor(0x4fffffff);
				side2.setLayoutParams(params);
				tableListLayout.addView(side2);
			}
			/* Append to layout */
			tableListLayout.addView(existTableGroup);
			
			// The "alpha" property animator needs View.setAlpha, which exists from API 11; older
			// systems use an AlphaAnimation with the same 0.2 to 1 fade over 600 ms.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				/* Pre 3.0*/
				AlphaAnimation anim = new AlphaAnimation(0.2f, 1);
				anim.setDuration(600);
				existTableGroup.startAnimation(anim);
			}
			else {
				/* 3.0 or later */
				ObjectAnimator animator = ObjectAnimator.ofFloat(existTableGroup, "alpha", 0.2f, 1);
				animator.setDuration(600);
				animator.start();
			}
		}
		
		// Reusing the child at this position lets later pushes for a blind update its views in
		// place; getChildAt returns null past the last child, which triggers inflation.
		View el = existTableGroup.getChildAt(position);
		
		/* Reuse the table view of this position or inflate a new one */
		if (el == null) {
			el = View.inflate(getApplicationContext(), R.layout.view_lobby_table, null);
			el.setTag(tableId);
		
			DimenUtils.scaleView(el);
		}
		
		/* Adjust text size and apply new data */
		fontSize *= DimenUtils.scale;
		el.setTag(tableId);
		el.findViewById(R.id.lobby_table_bet).setVisibility(visibility);
		
		ImageView tableIcon = (ImageView) el.findViewById(R.id.bg_table);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				tableIcon.setAlpha(opacity);
			}
		}
		catch (Throwable e) {
		}
		
		TextView stateView = (TextView) el.findViewById(R.id.seat_state);
		
		stateView.setTextSize(fontSize);				
		stateView.setText(seatString);
		
		TextView seatMaxView = (TextView) el.findViewById(R.id.seat_max);
		// Max seats already appear in the seat string, so the separate max label stays hidden.
		seatMaxView.setVisibility(View.GONE);
		
		/* Bet */
		TextView betView = (TextView) el.findViewById(R.id.lobby_table_bet);
		// Bet label shows the blind id.
		betView.setText(sequenceId);
		
		/* Every second table group is highlighted */
		int count = groupLayouts.size() % 2;
		if (count == 0) {
			betView.setSelected(true);
			betView.setTextColor(0xff333333);
		}
		
		View lockState = el.findViewById(R.id.lock_state);
		lockState.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
		
		// The click listener is replaced on each update so it carries the row's current table id.
		el.setOnClickListener(new TableClickListener(this, tableId));
		
		/* Scale position */
		int tableWidth = DimenUtils.toPixels(getApplicationContext(), 92);
		int tableHeight = DimenUtils.toPixels(getApplicationContext(), 68);
		int wSpacing = DimenUtils.toPixels(getApplicationContext(), 5);
		int hSpacing = DimenUtils.toPixels(getApplicationContext(), 5);
		
		// Two-row grid: even positions go in the top row, odd ones below, and each column holds
		// two. For position 3, top is 68+5 dp and left is (92+5)*1 dp, both converted to pixels.
		int top = (position % 2 == 0) ? 0 : tableHeight + hSpacing;
		int left = (tableWidth + wSpacing) * (position / 2);
		
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		layoutParam.setMargins(left, top, 0, 0);
		el.setLayoutParams(layoutParam);
		
		// A reused view is already a child; the index check keeps it from being added twice.
		if (!el.isShown() && existTableGroup.indexOfChild(el) == -1) {
			existTableGroup.addView(el);
		}
		
		return el;
	}
	
	/**
	 * Shows a popup over the slider gallery, anchored to the given view
	 */
	static void showTablePopup(LobbyActivity_3_2_19 activity, View view) {
		// A new popup is made on each call, bound to the slider gallery and anchored at the given
		// view.
		TablePopup popup = new TablePopup(activity);
		popup.init();
		popup.setGallery(activity.sliderGallery);
		popup.show(view);
	}
	
	CountDownTimer pushTimer = new PushTimer(this);
	
	/**
	 * Applies a pushed blind object of the current game to the table list
	 * @param data
	 * @param pushType
	 */
	private void processBlindPush(JSONObject data, String pushType){		
		// Leaving early clears pushPending so that later pushes do not wait on a push that will
		// not finish.
		if(isFinishing() || !isActive())
		{
			pushPending=false;
			return;
		}
		
		try{
			// The activity is the monitor; wait() releases it, and onDestroy and startActivity
			// call notifyAll on it.
			synchronized (this) {						
				// Compares with gameItem's current id, which after rule selection is the selected
				// rule's id.
				if(!data.getString("gameid").equals(gameItem.getGameId()))
					return;
			

				// While an earlier push is still marked pending, this waits up to 5 s or until
				// notified.
				if (pushPending) {
					try {
						wait(5000);
					}
					catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				// Pushes are spaced at least 100 ms apart: with the last push at 1000 and now at
				// 1040, it waits 60 ms. lastPushTime takes the time read before the wait.
				long currentTimeMillis = System.currentTimeMillis();
				if (currentTimeMillis - lastPushTime < 100L) {
					try {
						this.wait(100L - (currentTimeMillis - lastPushTime));
					}
					catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
					
				lastPushTime = currentTimeMillis;
					
				/* Do not save gameid and is_first_send in blind object */				
				data.remove("gameid");		
				data.remove("is_first_send");
					
				pushPending = true;
			}
		
			/* Wait until the table list stops scrolling */
			while (tableListScroll.isScrolling()) {
				if (!isFinishing() && isActive()) {
					synchronized (this) {
						try {
							wait(60);
						}
						catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				else {
					break;
				}
			}
			
			if (isFinishing() || !isActive()) {
				pushPending = false;
				return;
			}
			
			// Posted before any row task, so the handler runs it ahead of them.
			handler.post(new PushStartTask(this));
			
			Iterator<String> blinds = data.keys();
	
			/* For each sequence Id key */
			while(blinds.hasNext()){
				final String blindId=blinds.next();
				final JSONArray currentValues=data.getJSONArray(blindId);
				
				// Keeps processedIds free of duplicates while keeping first-arrival order.
				if(!processedIds.contains(blindId))
					processedIds.add(blindId);				
			
				blindCache.put(blindId,  currentValues);
				Logger.debug("LobbyActivity_3_2_19", "processing blind-----------------------: "+blindId+", "+pushType);
				pendingRows.clear();
				
				// Selected slider label; the first item means no filter, which is passed on as
				// null.
				SliderAdapter adapter = (SliderAdapter) sliderGallery.getAdapter();
				String type = adapter.getItemLabel(sliderGallery.getSelectedItemPosition());
				if (type.equals(adapter.getItemLabel(0))) {
					type = null;
				}
				
				/* For each table json array */
				final Object holder[]= new Object[]{0,null};
				for(int i=0; i<currentValues.length();i++){
					final JSONArray row = currentValues.getJSONArray(i);
					pendingRows.add(currentValues.getJSONArray(i));
					
					// One task per row, carrying its index i, posted in row order.
					handler.post(new AddTableTask(this, holder, blindId, row, type, adapter, currentValues, i));
				}
			}			
		}catch(Exception e){
			// Any exception, such as a key whose value is not an array, stops the remaining blinds
			// of this push and is logged.
			Logger.error("LobbyActivity_3_2_19", "processSBI1Push@Error: "+e.getMessage(),e);
		}
	}
	
	String buyMoneyText = "";
	
	CountDownTimer refreshTimer = new RefreshTimer(this);
	
	/**
	 * Set by processBlindPush once a push passes its pacing waits; while set, the next push waits
	 * before starting.
	 */
	boolean pushPending = false;
	final Object pushLock = new Object();
	
	/* State variables */
	boolean listReady = false;
	long lastPushTime = 0L;
	
	/**
	 * check if a gameCode is in the list of games with seat filter
	 * @param gameCode: name of the game
	 * @return
	 */
	static boolean containsGame(String gameCode){
		// Plain substring search on the pipe-terminated list.
		return gameCodes.indexOf(gameCode+"|")!=-1;
	}
	
	static void clearInitialPush(LobbyActivity_3_2_19 activity) {
		activity.initialPush = false;
	}
	
	@Override
	public final void enterGame(com.ixnevan.object.HomeGalleryItem item){
		// Reloads the list for the current gameItem field; the argument is not read.
		Logger.info("LobbyActivity_3_2_19", "enterGame(HomeGalleryItem item)");
		updateRoomList();
	}
	
	@Override
	public final void onTableList(JSONArray data){
	}
	
	/**
	 * Process server push data
	 */
	@Override
	protected final void onPushData(JSONObject data, String type){
		super.onPushData(data, type);
		Logger.debug("LobbyActivity_3_2_19", "============processSBI1Push================ "+type);
		// Only "server" pushes wait for a cache load, once and for up to 5 s; other types go
		// straight to processBlindPush.
		if(type.equals("server"))
		{
			synchronized (blindCachePrefix) {						
				if(cacheLoading){						
					try {
						blindCachePrefix.wait(5000);
					} catch (InterruptedException e) {
					}
				}			
			}
		}
		processBlindPush(data,type);
	}
	
	@Override
	public final void onGameInfoResult(ServerMessage msg) throws JSONException{
		super.onGameInfoResult(msg);
		// super handles every message first; only GAME_INFO results update the rules here.
		if(UiUtils.matches(ServerActions.GAME_INFO, msg.action)){
			Logger.info("LobbyActivity_3_2_19",
					msg.action.toString() + " : " +msg.status+ " : "+msg.code+ " : "+msg.toString());
			// Rules are stored under gameItem's current id.
			com.ixnevan.games.GameRuleManager.getInstance().setRules(gameItem.getGameId(), msg.getArray("ok"));
			final com.ixnevan.games.GameRule[] gameRules = com.ixnevan.games.GameRuleManager.getInstance().getRules(gameItem.getGameId());
			// The gallery item is rebuilt with the first rule's id from the fresh rules, if any.
			com.ixnevan.object.HomeGalleryItem tmpGalleryItem = new com.ixnevan.object.HomeGalleryItem(gameItem.getIcon(), gameRules.length > 0 ? gameRules[0].getId() : gameItem.getGameId(), gameItem.getName(), 0);
			com.ixnevan.games.GameRuleManager.getInstance().updateItem(tmpGalleryItem);
			// The UI update is posted to the handler after the rules and gallery item are stored.
			handler.post(new RulesLoadedTask(this));
		}
	}
	
	@Override
	protected final void setLoading(boolean loading){
		super.setLoading(loading);
		// Loading state is mirrored on the header bar.
		headerBar.setLoading(loading);
	}
	
	/**
	 * Hides the progress indicator after a state change
	 * @param state: the name of new state
	 * @param type: the type of new state
	 */
	@Override
	public final void onStateChanged(String state, int type){
		super.onStateChanged(state,  type);
		showProgress(false);
	}
		
	protected final void onTableResponse(ServerMessage msg){			
		try {
			// Response array: [0] game code, [3] table id. SICBO passes false as the fourth join
			// argument and every other game passes true; JSON errors are ignored.
			JSONArray data=msg.getArray("ok");			
			String tableId=data.getString(3);			
			if(data.getString(0).equals("SICBO"))
				joinTable(data.getString(0), tableId, -1, false, 2);
			else 
				joinTable(data.getString(0), tableId, -1, true, 2);
			
		} catch (JSONException e) {
		}		
	}	
	
	@Override
	protected final void onRefresh(){
	}

	/**
	 * Save filter value to shared.
	 */
	protected final void saveFilterPrefs(){
		// One preferences file per game id, with keys matching loadFilterPrefs; commit writes
		// synchronously.
		SharedPreferences prefs = getSharedPreferences(
			"filter_table_" + gameItem.getGameId(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("flag_filter_seat",filterSeat);
		editor.putBoolean("flag_filter_table_empty", filterEmptyTables);
		editor.putBoolean("flag_filter_table_full", filterFullTables);
		editor.commit();
	}
	
	/**
	 * Setup games with rule tabs
	 */
	final void setupRuleTabs(){
		// Screen metrics drive the tab width calculation.
		DisplayMetrics sMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(sMetrics);
		
		/* Adjust rule tab if there are more than 2 */
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			gameItem = (com.ixnevan.object.HomeGalleryItem) bundle.getSerializable("com.iwin.homegalleryitem.id");
			gameRules = com.ixnevan.games.GameRuleManager.getInstance().getRules(gameItem.getGameId());
			
			// Tabs share the screen width minus 100 dp, and neighbours overlap by
			// lobby_tab_margin. With maxWidth 1000 and dim 20, two or fewer rules get (1000+40)/3
			// = 346 each, as if there were three tabs, and four rules get (1000+60)/4 = 265.
			int maxWidth = sMetrics.widthPixels - (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 100, sMetrics);
			float dim = Math.abs(getResources().getDimension(R.dimen.lobby_tab_margin));
			
			int eachWidth = 0;
			if (gameRules.length <= 2) {
				eachWidth = (int) ((maxWidth + 2 * dim) / (2 + 1));
			}
			else {
				eachWidth = (int) ((maxWidth + dim * (gameRules.length - 1)) / gameRules.length);
			}
			
			for (int i = 0; i < gameRules.length; i++) {
				TextView rule = ((TextView) tabLobby.findViewById(ruleViewIds[i]));
				// Unselected tabs are dimmed; the selected rule's id becomes gameItem's id, so
				// later preferences, requests and push checks use it.
				if (i != selectedRule) {
					rule.setTextColor(0x80ffffff);
				}
				else {
					gameItem.setGameId(gameRules[i].getId());
				}
				rule.setOnClickListener(new RuleTabClickListener(this, i));
				rule.setVisibility(View.VISIBLE);
				rule.setText(gameRules[i].getName());
				
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rule.getLayoutParams();
				layoutParams.width = eachWidth;
				rule.setLayoutParams(layoutParams);
			}
			// The selected tab is marked and brought to front so that overlapping neighbours do
			// not cover it.
			TextView selectedTab = (TextView) tabLobby.findViewById(ruleViewIds[selectedRule]);
			selectedTab.setSelected(true);
			selectedTab.bringToFront();
		}
	}
	
	/**
	 * initialize all views of the activity
	 */
	@Override
	public final void initViews(){
		super.initViews();
		// Views are being rebuilt, so groups pointing at old layouts are dropped.
		if(groupLayouts!=null)
			groupLayouts.clear();
		
		/* Lobby action */
		tabLobby = (RelativeLayout) findViewById(R.id.tab_lobby);
		DimenUtils.scaleView(tabLobby);
		
		/* Header */
		setupRuleTabs();
		headerBar.setVip(userSession.isVip());
		cashPanel.setVip(userSession.isVip(), false);
		avatarPanel.setVip(userSession.isVip());
		if(userSession.isVip()) 
			cashButton.setBackgroundResource(R.drawable.bg_user_cash_vip_btn);
		
		/* Main panel */
		View panel = findViewById(R.id.panel_select_table);
		DimenUtils.scaleView(panel);
		
		/* Fit with new screen size */
		panel.getLayoutParams().width = LayoutParams.MATCH_PARENT;
		playNowButton = findViewById(R.id.btn_playnow);
		createTableButton = findViewById(R.id.btn_create_table);
		freeChipButton = findViewById(R.id.btn_free_chip);
		selectTableButton = (Button) findViewById(R.id.btn_select_table);
		selectTableButton.getLayoutParams().width = LayoutParams.MATCH_PARENT;
		
		tableListScroll = (iHorizontalScrollView) findViewById(R.id.list_table);
		tableListLayout = (LinearLayout) findViewById(R.id.scroll_list_table);
		
		/* Money follow bet */
		moneyFollowView = findViewById(R.id.money_buy_follow_bet);		
		buyDetailView = (TextView) moneyFollowView.findViewById(R.id.buy_detail);			
		betDetailView = (TextView) moneyFollowView.findViewById(R.id.bet_detail);			
		
		// For LIENG, POKER and XITO, the buy label becomes the buy_money string followed by the
		// "all" table-state string.
		if(gameItem.getGameId().equals("LIENG") 
				|| gameItem.getGameId().equals("POKER")
				|| gameItem.getGameId().equals("XITO"))
		{
			String moneyValue=getString(R.string.lobby_tablestate_all);
			String buyText=getString(R.string.buy_money);
			buyDetailView.setText(buyText+moneyValue);						
		}
		View v = findViewById(R.id.panel_slider_bar);
		DimenUtils.scaleView(v);
		
		sliderGallery=(MGallery) findViewById(R.id.lobby_slider_bar);
		sliderGallery.setAdapter(new SliderAdapter(this.getApplicationContext()));
		// Further slider setup waits for the gallery's layout pass.
		sliderGallery.getViewTreeObserver().addOnGlobalLayoutListener(new SliderLayoutListener(this));
		
		/* footer */
		((AnimationDrawable) findViewById(R.id.footer).getBackground()).start();
	}
	
	/**
	 * bind all listeners to their corresponding buttons
	 */
	@Override
	public final void bindListeners(){
		// The buttons are fields set in initViews, so initViews must run first.
		super.bindListeners();
		
		playNowButton.setOnClickListener(new PlayNowClickListener(this));
		
		freeChipButton.setOnClickListener(new FreeChipClickListener(this));
		
		createTableButton.setOnClickListener(new CreateTableClickListener(this));
		selectTableButton.setOnClickListener(new SelectTableClickListener(this));
		
		sliderGallery.setOnItemClickListener(new SliderItemClickListener(this));
	}
	
	/**
	 * check if the current game is one of the card games
	 * PHOM, TIENLEN_NAM, TIENLEN_BAC, TLMN_DEMLA, TLMB_DEMLA, XAM, MAUBINH, BIG2
	 * 
	 * @return
	 */
	final boolean isSpecialRuleGame(){
		// Compares the current id, which after rule selection is the rule's id, not the game's.
		return gameItem.getGameId().equals("PHOM")
				|| gameItem.getGameId().equals("TIENLEN_NAM")
				|| gameItem.getGameId().equals("TIENLEN_BAC")
				|| gameItem.getGameId().equals("TLMN_DEMLA")
				|| gameItem.getGameId().equals("TLMB_DEMLA")
				|| gameItem.getGameId().equals("XAM")
				|| gameItem.getGameId().equals("MAUBINH")
				|| gameItem.getGameId().equals("BIG2");
	}
	
	/**
	 * Check if the current game is one of XOCDIA, MAUBINH3, SICBO, BAUCUA
	 * 
	 * @return
	 */
	final boolean isSicboLikeGame(){
		return gameItem.getGameId().equals("XOCDIA")
				|| gameItem.getGameId().equals("MAUBINH3")
				|| gameItem.getGameId().equals("SICBO")
				|| gameItem.getGameId().equals("BAUCUA");
	}
	
	/**
	 * save cached data to preferences
	 */
	final void saveCache(){
		// processedIds goes under blindCachePrefix and blindCache under tableCachePrefix, each
		// keyed by the game id's hashCode, in two separate synchronous commits.
		JSONArray cachedIds=new JSONArray();														
		for(int i=0;i<processedIds.size();i++)
			cachedIds.put(processedIds.get(i));			
		
		prefs.edit().putString(blindCachePrefix + gameItem.getGameId().hashCode(), cachedIds.toString()).commit();
		prefs.edit().putString(tableCachePrefix + gameItem.getGameId().hashCode(), blindCache.toString()).commit();
	}
	
	static void clearCacheLoading(LobbyActivity_3_2_19 activity) {
		activity.cacheLoading = false;
	}
	
	/**
	 * load cached data from preferences
	 */
	final void loadCache(){
		// AppFlags.disableCache skips the cache entirely.
		if (!AppFlags.disableCache) {
			final String cachedIds = prefs.getString(blindCachePrefix + gameItem.getGameId().hashCode(), "");
			final String cachedTables = prefs.getString(tableCachePrefix + gameItem.getGameId().hashCode(), "");
			Logger.debug("LobbyActivity_3_2_19", "onLoadListTableInCache: " + cachedIds + ", " + cachedTables);
			
			// Loading starts only when both strings are non-empty. Controls stay disabled and
			// pushes wait until clearCacheLoading runs.
			if (cachedIds.length() > 0 && cachedTables.length() > 0) {
				// The flag is set under the same monitor that onPushData waits on.
				synchronized (blindCachePrefix) {
					cacheLoading = true;
					
					selectTableButton.setEnabled(false);
					sliderGallery.setEnabled(false);
				}
				/* load table cache in non-ui thread */
				new TableCacheLoader(this,cachedIds,cachedTables).start();							
			}
		}
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// initViews runs before the extras are read here, because setupRuleTabs reads them on its
		// own.
		setContentView(R.layout.layout_lobby);
		initViews();
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			gameItem = (com.ixnevan.object.HomeGalleryItem) bundle.getSerializable("com.iwin.homegalleryitem.id");
			gameRules = com.ixnevan.games.GameRuleManager.getInstance().getRules(gameItem.getGameId());
			
			// With a single rule, only the main tab gets its name here.
			if (gameRules.length == 1) {
				((TextView) tabLobby.findViewById(ruleViewIds[0])).setText(gameRules[0].getName());
			}

			if(gameRules.length>0) {
				// Switches gameItem to the selected rule's id before loadFilterPrefs, so filters
				// are loaded per rule.
				gameItem.setGameId(gameRules[selectedRule].getId());
			
				Logger.debug("LobbyActivity_3_2_19",
						"----------------Flurry Log GameRule --------------: " +
						"game: "+gameItem.getName() + ", rule: " + gameRules[selectedRule].getName());
				// Analytics event "game" with a single entry mapping the game name to the rule
				// name.
				Map<String, String> params = new HashMap<String, String>();
				params.put(gameItem.getName(), gameRules[selectedRule].getName());
				com.flurry.android.FlurryAgent.logEvent("game", params);
			}
			
			loadFilterPrefs();
			buyMoneyText=getString(R.string.buy_money);
			dialogShowAnim = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.dialog_show);
		}
		
		bindListeners();		
		// Must be set before onStart, whose loadCache reads it.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		
		// Both timers are cancelled so they do not fire after the activity is gone.
		if (pushTimer != null)
			pushTimer.cancel();
		
		if (refreshTimer != null)
			refreshTimer.cancel();
		
		/* Save filter */
		saveFilterPrefs();
		
		// Wakes any push waiting on the activity so that it rechecks isFinishing and returns.
		synchronized (this) {
			notifyAll();
		}
		
		if(groupLayouts!=null){
			groupLayouts.clear();
		}
	}
	@Override
	protected void onPause(){
		super.onPause();
		// Leaving the foreground unregisters the activity from the session and saves the cache.
		SessionManager.getInstance().setCurrentActivity(null);
		saveCache();
		
		((AnimationDrawable) findViewById(R.id.footer).getBackground()).stop();
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected void onStart(){
		super.onStart();
		Logger.debug("LobbyActivity_3_2_19", "Check connection: "+SessionManager.getInstance().isConnected());
		// The list is hidden behind the loading view until data arrives.
		SessionManager.getInstance().setCurrentActivity(this);
		tableListScroll.setVisibility(View.GONE);
		findViewById(R.id.lobby_loading).setVisibility(View.VISIBLE);
		
		// Cache loading starts before the request, so cacheLoading is already set when the first
		// server push comes in.
		loadCache();
		enterGame(gameItem);
		((AnimationDrawable) findViewById(R.id.footer).getBackground()).start();
	}

	/**
	 * Load table filter from shared pref.
	 */
	protected final void loadFilterPrefs(){
		SharedPreferences prefs = getSharedPreferences(
			"filter_table_" + gameItem.getGameId(), Context.MODE_PRIVATE);
		// With no saved file, the defaults are no seat filter and both empty and full tables
		// shown.
		filterSeat = prefs.getInt("flag_filter_seat", -1);
		filterEmptyTables = prefs.getBoolean("flag_filter_table_empty", true);
		filterFullTables = prefs.getBoolean("flag_filter_table_full", true);
	}

	/**
	 * Initialize filter views for each game
	 */
	final void setupFilterViews(){
		/* New seat filter */
		if (containsGame(gameItem.getGameId())) {
			seatFilter = new LobbyFilterSeatView(getApplicationContext());
			DimenUtils.scaleViewBy(seatFilter, DimenUtils.scale * 0.8f);
			if(gameItem.getGameId().equals("XAM") || gameItem.getGameId().equals("XITO"))
				seatFilter.initXamXito(containsGame(gameItem.getGameId()));
			else
				seatFilter.initDefault(containsGame(gameItem.getGameId()));
				
				
			seatFilter.setSelectedSeat(filterSeat);
			filterContainer.addFilter(seatFilter);
		}
		
		emptyTableFilter = new LobbyFilterView(getApplicationContext());
		// Each filter view is scaled to 0.8 of the global scale factor.
		DimenUtils.scaleViewBy(emptyTableFilter, DimenUtils.scale * 0.8f);
		emptyTableFilter.setLabel(getString(R.string.lobby_filter_table_empty));
		emptyTableFilter.setChecked(filterEmptyTables);
		filterContainer.addFilter(emptyTableFilter);
		
		fullTableFilter = new LobbyFilterView(getApplicationContext());
		DimenUtils.scaleViewBy(fullTableFilter, DimenUtils.scale * 0.8f);
		fullTableFilter.setLabel(getString(R.string.lobby_filter_table_full));
		fullTableFilter.setChecked(filterFullTables);
		filterContainer.addFilter(fullTableFilter);
		
		/* init listener and its event*/
		filterContainer.setOnChangeListener(new FilterChangeListener(this));
	}
	
	/**
	 * Initialize filter views, always including the seat filter
	 */
	final void setupFilterViewsWithSeat(){
		// The seat filter is always added; initAll gets the containsGame result, which may be
		// false.
		seatFilter = new LobbyFilterSeatView(getApplicationContext());
		DimenUtils.scaleViewBy(seatFilter, DimenUtils.scale * 0.8f);
		seatFilter.initAll(containsGame(gameItem.getGameId()));

		seatFilter.setSelectedSeat(filterSeat);
		filterContainer.addFilter(seatFilter);
		
		emptyTableFilter = new LobbyFilterView(getApplicationContext());
		DimenUtils.scaleViewBy(emptyTableFilter, DimenUtils.scale * 0.8f);
		emptyTableFilter.setLabel(getString(R.string.lobby_filter_table_empty));
		emptyTableFilter.setChecked(filterEmptyTables);
		filterContainer.addFilter(emptyTableFilter);
		
		fullTableFilter = new LobbyFilterView(getApplicationContext());
		DimenUtils.scaleViewBy(fullTableFilter, DimenUtils.scale * 0.8f);
		fullTableFilter.setLabel(getString(R.string.lobby_filter_table_full));
		fullTableFilter.setChecked(filterFullTables);
		filterContainer.addFilter(fullTableFilter);
		
		filterContainer.setOnChangeListener(new SeatFilterChangeListener(this));
	}
	
	/**
	 * Requests the room list again from the server
	 */
	final void refreshRoomList(){
		try {
			showProgress(true);
			// Requests with the user's stored tableFilter rather than selectedFilter; a
			// JSONException is ignored.
			FriendsService.requestTableList(new RefreshRoomListCallback(this),gameItem.getGameId(),userSession.getCurrentUser().tableFilter);
		} catch (JSONException e1) {
		}
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void startActivity(Intent intent){
		/* Hide progress dialog */
		showProgress(false);
		super.startActivity(intent);
		synchronized (this) {
			notifyAll();
		}
	}

	/**
	 * update the contents of table list
	 */
	@SuppressWarnings("deprecation")
	protected final void updateRoomList(){
		SliderAdapter adapter = (SliderAdapter) sliderGallery.getAdapter();
		// Selecting the first slider item means no filter, which is sent as "".
		String filter = adapter.getItemLabel(sliderGallery.getSelectedItemPosition());
		if (filter.equals(adapter.getItemLabel(0))) {
			filter = "";
		}
		
		// Clearing the list and the group map makes the next rows rebuild their groups from
		// position 0.
		tableListLayout.removeAllViews();
		groupLayouts.clear();
		tableListScroll.scrollTo(0, 0);
		findViewById(R.id.lobby_loading).setVisibility(View.VISIBLE);
		
		selectedFilter = filter;
		
		// Controls are disabled until the list loads; RoomListDelayTask runs after 600 ms.
		selectTableButton.setEnabled(false);
		sliderGallery.setEnabled(false);
		
		handler.postDelayed(new RoomListDelayTask(this), 600);
			
		Logger.info("LobbyActivity_3_2_19", "updateRoomList");
		try {
			// The previous callback is removed before the new request, so only the latest one
			// stays registered.
			if (tableListListener != null)
				SessionManager.getInstance().removeListener(tableListListener);
			
			FriendsService.requestTableList(tableListListener = new RoomListCallback(this), gameItem.getGameId(), filter);
		}
		catch (JSONException e1) {
			Logger.error(getClass().getName(), "Error@updateRoomList:" + e1.getMessage(), e1);
		}
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public final void onReconnect(){
		super.onReconnect();
		// Work after a reconnect is posted to the handler.
		handler.post(new ReconnectTask(this));
	}
	
}
