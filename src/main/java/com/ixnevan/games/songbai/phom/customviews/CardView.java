/*
 * Wraps the shared card view with the state a phom hand needs: a flipped flag, an index and slot,
 * a selected flag and a left-margin offset. Layout changes go through setCardLayoutParams, which
 * applies the parameters and keeps them in layoutParams, so setSelected and setLeftMargin can edit
 * that same object and apply it again. Card arrivals and target highlights are reported to the
 * CardActionListener given to setController, tagged with this view's index, so setController must
 * run before receiveCard or highlightTarget.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ixnevan.customviews.game.CardLayouts;
import com.ixnevan.games.songbai.phom.core.CardActionListener;
import com.ixnevan.games.songbai.phom.core.CardStateListener;
import com.ixnevan.games.songbai.phom.core.CardViewCallback;
import com.ixnevan.games.songbai.phom.core.PhomCard;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.CardException;

public class CardView extends com.ixnevan.customviews.game.CardView implements CardViewCallback, CardStateListener {

    /**
     * Mirrors the flag passed to setFlipped, so isFlipped answers from this class rather than the
     * parent.
     */
    boolean flipped = false;
    /**
     * Sent to the controller with every card-received and target-highlighted event; stays -1 until
     * assigned.
     */
    public int index = -1;
    public int slot = -1;
    public boolean highlighted = false;
    boolean selected = false;
    /**
     * Left margin that setSelected applies again; setLeftMargin and setOffset both store into it.
     */
    private int offset = 0;
    private CardActionListener controller;
    private LinearLayout.LayoutParams layoutParams;

    public CardView(Context context) {
        super(context);
        setCardLayoutParams(CardLayouts.defaultParams(getContext()));
    }

    /**
     * Starts with no card and large parameters, but calls setLayoutParams directly, so
     * layoutParams stays null until setCardLayoutParams is called, and setSelected or
     * setLeftMargin must not run before that.
     */
    public CardView(Context context, byte b) {
        super(context);
        setCard(null);
        setLayoutParams(CardLayouts.largeParams(getContext()));
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCardLayoutParams(CardLayouts.defaultParams(getContext()));
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCardLayoutParams(CardLayouts.defaultParams(getContext()));
    }

    @Override
    public final void clearTint() {
        // Eight-digit ARGB with zero alpha, so the background becomes fully transparent.
        tintCard("#00000000");
    }

    public final void setCardLayoutParams(LinearLayout.LayoutParams params) {
        super.setLayoutParams(params);
        layoutParams = params;
    }

    @Override
    public final void receiveCard(PhomCard phomCard, int sound) throws CardException {
        // The card is set before the controller is told, so the listener sees this view already
        // holding it.
        setCard(phomCard);
        controller.onCardReceived(phomCard, sound, index);
    }

    public final void setController(CardActionListener controller) {
        this.controller = controller;
    }

    // Green marks an empty target, red an occupied one
    @Override
    public final void highlightTarget(int sound) {
        tintCard(card == null ? "#00ff00" : "#ff0000");
        controller.onTargetHighlighted(sound, index);
    }

    /**
     * With flipped true the view keeps its current card; only a face-up placement replaces it.
     */
    public final void placeCard(PhomCard sharedPhomCard, boolean flipped) {
        if (!flipped) {
            setCard(sharedPhomCard);
        }
    }

    public final void tintCard(String color) {
        // Only green, the empty-target tint, is logged, together with the view's index.
        if (color.equals("#00ff00")) {
            Log.e(getClass().getName(), "green at #" + index);
        }
        // Color.parseColor accepts #RRGGBB and #AARRGGBB strings and throws
        // IllegalArgumentException for anything else.
        setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public final void setFlipped(boolean isFlipped) {
        this.flipped = isFlipped;
        super.setFlipped(isFlipped);
    }

    public final void setLeftMargin(int leftMargin) {
        // Deselecting first drops any lift; the margins written next replace the ones setSelected
        // applied with the old offset, and offset is updated last so later selections keep the new
        // left margin.
        setSelected(false);
        layoutParams.setMargins(leftMargin, 0, 0, 0);
        setCardLayoutParams(layoutParams);
        offset = leftMargin;
    }

    /**
     * Only stores the value; the margin on screen changes at the next setSelected call.
     */
    public final void setOffset(int margin) {
        offset = margin;
    }

    public final boolean isFlipped() {
        return flipped;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    // A selected card is lifted by a bottom margin
    @Override
    public void setSelected(boolean selected) {
        // Example: with offset 30, selecting sets margins (30, 0, 0, dimen10) and deselecting sets
        // (30, 0, 0, 0), so the horizontal position never moves.
        this.selected = selected;
        if (selected)
            layoutParams.setMargins(offset, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen10));
        else
            layoutParams.setMargins(offset, 0, 0, 0);
        setCardLayoutParams(layoutParams);
    }

}
