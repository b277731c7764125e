package com.ixnevan.games.football2014;

import android.text.Spanned;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevan.games.football2014.customviews.BetSlotListener;
import com.ixnevan.us.dev3221.R;

/**
 * <p><strong>Class</strong> representing betting slot,<br>
 */
public final class BetSlotHolder {

	/**
	 * {@link TextView} display slot name.
	 */
	TextView nameView;
	
	/**
	 * {@link Button} to perform placing bet on this slot..
	 */
	Button actionButton;
	
	/** Bet group info */
	BetGroup betGroup;
	/** Bet item info */
	BetItem betItem;

	/**
	 * Constructor
	 * @param slot_view	: the slot bet layout used as container.
	 */
	public BetSlotHolder(LinearLayout slot_view){
		// Both views are looked up once in the given slot layout and kept for later updates.
		this.nameView = (TextView) slot_view.findViewById(R.id.slotname);
		this.actionButton = (Button) slot_view.findViewById(R.id.slotactionbet);
	}
	
	/**
	 * Constructor that right-aligns the slot name.
	 */
	public BetSlotHolder(LinearLayout slot_view, byte haftime) {
		this.nameView = (TextView) slot_view.findViewById(R.id.slotname);
		// Same lookup as the plain constructor, but the slot name is right-aligned.
		this.nameView.setGravity(Gravity.RIGHT);
		this.actionButton = (Button) slot_view.findViewById(R.id.slotactionbet);
	}
	
	/**
	 * Method set value to {@link TextView} and {@link Button} in this slot.
	 * @param slot_name,	: Bet display name.
	 * @param slot_rate,	: Bet rate,
	 * @param slot_action 	: If non-zero the action is enabled, otherwise disabled!
	 */
	public final void setSlotText(Spanned slot_name
			, String slot_rate, int slot_action){
		this.nameView.setText(slot_name);
		this.actionButton.setText(slot_rate);
		this.actionButton.setEnabled(slot_action != 0);
		// A disabled slot's button background is dimmed to alpha 96 of 255, and an enabled one is
		// restored to full alpha.
		this.actionButton.getBackground().mutate().setAlpha(slot_action != 0? 0xff : 96);
	}
	
	/**
	 * A null handler is ignored, so any listener set earlier stays on the button.
	 */
	public final void setClickHandler(BetSlotListener handler) {
		if (handler != null) {
			this.actionButton.setOnClickListener(new BetSlotClickListener(this, handler));
		}
	}

	/**
	 * Bind bet data
	 * @param bet_group	: The bet group info
	 * @param bet_item	: The bet item info
	 */
	public final void bind(BetGroup bet_group, BetItem bet_item) {
		// Only the references are stored. Calling bind again replaces the group and item this slot
		// stands for.
		this.betGroup = bet_group;
		this.betItem = bet_item;
	}
	
	/**
	 * Method set value to {@link TextView} and {@link Button} in this slot.
	 * @param slot_name,	: Bet display name.
	 * @param slot_rate,	: Bet rate,
	 * @param slot_action 	: If non-zero the action is enabled, otherwise disabled!
	 */
	public final void setSlotTextPlain(String slot_name
			, String slot_rate, int slot_action){
		// Unlike setSlotText, this leaves the button background alpha as it was.
		this.nameView.setText(slot_name);
		this.actionButton.setText(slot_rate);
		this.actionButton.setEnabled(slot_action != 0);
	}
}
