/*
 * Drives the Phom table. setupGame wires the card controller and the result alert, then rejoins
 * the table named by the intent extras. onGameAction takes each GameState: it syncs the seats map
 * with the state's players, plays the move through handleGameAction, and chooses the own buttons
 * between rounds. In the other direction, a button or the centre card becomes a PHOM_MOVES name
 * sent with sendAction, and a discard also carries the selected card. The phase field carries the
 * latest state's phase to onSeatUpdated, which chooses the turn controls.
 */
package com.ixnevan.games.songbai;

import android.os.Bundle;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.GameActivity;
import com.ixnevan.games.action.GameAction;
import com.ixnevan.games.model.GameState;
import com.ixnevan.games.songbai.phom.core.PhomCard;
import com.ixnevan.games.songbai.phom.customviews.CardListener;
import com.ixnevan.games.songbai.phom.customviews.GameCardControllerPhom;
import com.ixnevan.games.songbai.phom.customviews.GameResultAlertControllerPhom;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.network.EventDispatcher;
import com.ixnevan.network.message.ServerMessage;
import com.ixnevan.network.request.FriendsService;
import com.ixnevan.network.request.ServerActions;
import com.ixnevan.object.Card;
import com.ixnevan.object.Player;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.CardException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.image.TableImageCache;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Phom table. Opened with the extras "gameId" and "tableId", it joins the table standing; each
 * table state from the server places the seats (the own one at the bottom), plays the round's move
 * on the cards and shows the own action buttons.
 */
public final class BaiVietActivity extends GameActivity implements GameActionControls.OnActionListener, CardListener {
	/** The action buttons, in the order of ServerActions.PHOM_MOVES. */
	private static final int[] MOVE_BUTTONS = {R.id.batdau, R.id.sansang, R.id.bosansang, R.id.boc, R.id.an, R.id.danh,
			R.id.habai, R.id.tuxepbai, R.id.tieptuc};
	/**
	 * Assigned in setActionControls; onGameAction and the turn callbacks call it.
	 */
	GameActionControls controls;
	GameCardControllerPhom cardController;
	GameResultAlertControllerPhom resultAlert;
	/**
	 * The last state's phase, which onSeatUpdated reads to choose between draw controls and
	 * discard controls.
	 */
	String phase = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setupGame looks up cardcontroller and resultalert in it.
		setContentView(R.layout.activity_baiviet);
		initViews();
		bindListeners();
		setupGame();
	}

	@Override
	protected void setupGame() {
		TableImageCache.getInstance().init(this);
		cardController = (GameCardControllerPhom) findViewById(R.id.cardcontroller);
		cardController.initIndicator(getWindowManager());
		cardController.setCardListener(this);
		resultAlert = (GameResultAlertControllerPhom) findViewById(R.id.resultalert);
		processReconnect(getIntent().getStringExtra("gameId"), getIntent().getStringExtra("tableId"), true);
	}

	@Override
	protected void setActionControls(GameActionControls controls) {
		this.controls = controls;
		controls.setOnActionListener(this);
	}

	@Override
	public void onAction(int action) {
		// Sends the move at the same index as the button id; for example, R.id.boc (index 3) sends
		// PHOM_MOVES[3]. Ids missing from the table send nothing.
		for (int i = 0; i < MOVE_BUTTONS.length; i++)
			if (MOVE_BUTTONS[i] == action)
				move(ServerActions.PHOM_MOVES[i]);
	}

	@Override
	public void onCenterCardClicked() {
		// Index 3 is R.id.boc's slot, so a tap on the centre card sends the same move as that
		// button.
		move(ServerActions.PHOM_MOVES[3]);
	}

	private void move(String action) {
		JSONObject data = new JSONObject();
		// Only DISCARD carries data: the id of the card selected in the own PlayerSeat. With no
		// card selected, nothing is sent and the indicator stays as it is.
		if (action.equals("DISCARD")) {
			Card card = ((PlayerSeat) seats.get(userSession.getCurrentUser().userId)).getSelectedCard();
			if (card == null) {
				showMessage(getString(R.string.phom_choose_card));
				return;
			}
			data = FriendsService.data("card", card.id);
		}
		cardController.showIndicator(false);
		sendAction(action, data);
	}

	@Override
	protected void onServerEvent(ServerMessage message) throws JSONException {
		// Only messages that match ServerActions.GAME are handled; all others are ignored.
		if (EventDispatcher.matches(message.action, ServerActions.GAME))
			applyGameMessage(message);
	}

	@Override
	protected SeatGeneral createSeat(String statusMsg, long money, long timeout, int status, String displayName,
			String playerId, boolean avatar) {
		// The own user gets a PlayerSeat, which move needs for getSelectedCard; every other player
		// gets a PhomSeat.
		PhomSeat seat = playerId.equals(userSession.getCurrentUser().userId) ? new PlayerSeat(this) : new PhomSeat(this);
		seat.player = new Player(playerId, null);
		seat.setInfo(displayName, money);
		seat.setStatus(statusMsg);
		seat.setTimeout(timeout);
		// Only status 1 sets inGame. onGameAction passes 0 and then sets inGame itself from the
		// state.
		seat.inGame = status == 1;
		seat.addObserver(seatObserver);
		seat.setOnClickListener(seatClickListener);
		return seat;
	}

	/**
	 * Places the seats as the state has them, then plays its move and shows the own buttons; a whole
	 * table (a join) brings the cards in play, so of its moves only the deal is played.
	 */
	@Override
	public void onGameAction(GameAction action) {
		GameState state = (GameState) action;
		// A state for another table first sets the table up, always as PHOM, with the state's seat
		// count.
		if (!state.tableId.equals(tableId))
			setupTable(state.tableId, state.maxSeats, "PHOM");
		// A whole table clears every seat, so no seat survives from before the join.
		if (state.full)
			removeAllSeats();
		String me = userSession.getCurrentUser().userId;
		JSONObject mine = player(state, me);
		// -1 when the own user is not in players, which turns off the rotation below.
		int own = mine == null ? -1 : mine.optInt("seat");
		if (mine != null)
			userSession.getCurrentUser().money = mine.optLong("money");
		HashSet<String> present = new HashSet<String>();
		for (int i = 0; i < state.players.length(); i++) {
			JSONObject p = state.players.optJSONObject(i);
			String id = p.optString("userid");
			int index = p.optInt("seat");
			// Rotates the seats so the own seat is position 0. With 4 seats and the own server
			// seat at 2, server seat 1 becomes (1 - 2 + 4) % 4 = 3. This uses the activity's
			// maxSeats, not state.maxSeats.
			int position = own < 0 ? index : (index - own + maxSeats) % maxSeats;
			present.add(id);
			SeatGeneral seat = seats.get(id);
			// A player whose rotated position changed is removed and gets a new seat; the old seat
			// is not moved.
			if (seat != null && seat.position != position) {
				removePlayer(id);
				seat = null;
			}
			if (seat == null) {
				seat = createSeat(p.optString("status"), p.optLong("money"), state.timeout, 0, p.optString("username"), id, false);
				seat.position = position;
				seat.serverIndex = index;
				seats.put(id, seat);
				seatManager.addSeat(seat);
			}
			seat.setInfo(p.optString("username"), p.optLong("money"));
			seat.setStatus(p.optString("status"));
			// A player counts as in the game only while the round is playing and the player holds
			// at least one card.
			seat.inGame = state.playing && p.optInt("count") > 0;
			// The owner mark shows only between rounds.
			seat.owner = id.equals(state.owner) && !state.playing;
			// The result alert shows only for a state whose move is RESULT, even when a player
			// carries a result.
			if (p.has("result") && state.type.equals("RESULT"))
				resultAlert.showResultAlert(p.optInt("result"), seat, getWindowManager());
			JSONArray discards = p.optJSONArray("discards");
			// Discards are rebuilt only for a whole table; in a change, the DISCARD move adds them
			// one at a time in handleGameAction.
			for (int j = 0; state.full && discards != null && j < discards.length(); j++)
				((PhomSeat) seat).addCard(new PhomCard(discards.optInt(j)), -1, 3);
		}
		// Loops over a copy of the keys, so the seats map can change during the loop.
		for (String id : new ArrayList<String>(seats.keySet()))
			if (!present.contains(id))
				removePlayer(id);
		// Stored before the move is played, so onSeatUpdated sees this state's phase.
		phase = state.phase;
		// A whole table puts the own hand straight into the own seat, not as a dealt move.
		if (state.full && mine != null)
			for (int card : state.hand)
				((PhomSeat) seats.get(me)).addCard(new PhomCard(card), -1, 0);
		// A change always plays its move. A whole table plays only a DEAL, and a DEAL clears the
		// seats before dealing, so the hand added above is not doubled.
		if (!state.full || state.type.equals("DEAL"))
			handleGameAction(state);
		if (!state.playing) {
			for (SeatGeneral seat : seats.values())
				seat.reset();
			cardController.showIndicator(false);
			// Chooses the buttons in this order: not seated gives 0, holding a result gives 15,
			// owner gives 13, ready gives 8, otherwise 9. For example, a ready player who is not
			// the owner and has no result gets 8.
			controls.showControls(mine == null ? 0 : mine.has("result") ? 15 : me.equals(state.owner) ? 13 : mine.optBoolean("ready") ? 8 : 9);
		}
	}

	private static JSONObject player(GameState state, String userId) {
		// Searches players in order by user id and returns null when the user is absent.
		for (int i = 0; i < state.players.length(); i++)
			if (state.players.optJSONObject(i).optString("userid").equals(userId))
				return state.players.optJSONObject(i);
		return null;
	}

	/** Plays a move on the cards: the deal, a draw, a take from the previous player's discards, a discard. */
	@Override
	protected void handleGameAction(GameAction action) {
		PhomSeat seat = (PhomSeat) seats.get(action.userId);
		PhomCard card = new PhomCard(action.card);
		// && binds tighter than ||, so DEAL always restarts the cards, while CONTINUE does so only
		// when it comes from the own seat.
		if (action.type.equals("DEAL") || action.type.equals("CONTINUE") && seat != null && seat.isOwnSeat()) {
			resultAlert.removeAllViews();
			for (SeatGeneral each : seats.values())
				((PhomSeat) each).clearCards();
			// On DEAL the own seat shows its hand card by card, and each other in-game seat gets
			// one sendHideCardTo call.
			if (action.type.equals("DEAL"))
				for (SeatGeneral each : seats.values())
					if (each.isOwnSeat())
						for (int dealt : ((GameState) action).hand)
							showCard(each, new PhomCard(dealt));
					else if (each.isInGame())
						cardController.sendHideCardTo(each, null, 2, -1, true);
		} else if (seat == null) {
			// Any other move needs a known seat; a move from a player with no seat here is
			// skipped.
			return;
		} else if (action.type.equals("DRAW")) {
			// Only the own draw shows the card's face; other seats get a hidden card.
			if (seat.isOwnSeat())
				showCard(seat, card);
			else
				cardController.sendHideCardTo(seat, null, 2, -1, true);
		} else if (action.type.equals("TAKE")) {
			// from is the player whose discard was taken.
			cardController.sendCardTo((PhomSeat) seats.get(action.from), -1, seat, card, -1, null, true);
		} else if (action.type.equals("DISCARD")) {
			// The own hand drops the card, and a CardException is only logged. The card then goes
			// on the seat with the same slot 3 that onGameAction uses for discards.
			if (seat.isOwnSeat())
				try {
					seat.removeCard(card, -1);
				} catch (CardException e) {
					Logger.error("BaiVietActivity", e.getMessage(), e);
				}
			seat.addCard(card, -1, 3);
		}
	}

	/**
	 * Adds the card to the seat with slot 0, as in the own hand in onGameAction, then shows it
	 * through sendShowCardTo.
	 */
	private void showCard(SeatGeneral seat, PhomCard card) {
		((PhomSeat) seat).addCard(card, -1, 0);
		cardController.sendShowCardTo(card, seat, null, 1, true, true);
	}

	/** The own turn: drawing (by the centre card) or taking, else discarding. */
	@Override
	public void onSeatUpdated(SeatGeneral seat) {
		// The "draw" phase gives controls 20 and shows the centre-card indicator; any other phase
		// gives 11 and hides the indicator.
		boolean draw = phase.equals("draw");
		controls.showControls(draw ? 20 : 11);
		cardController.showIndicator(draw);
	}

	/** Another player's turn. */
	@Override
	public void onRoundStart() {
		// Hides the own buttons and the indicator.
		controls.showControls(0);
		cardController.showIndicator(false);
	}
}
