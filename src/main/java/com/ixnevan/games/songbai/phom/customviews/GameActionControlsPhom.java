/*
 * Drives the phom action bar inflated from game_controls_phom. findViews looks up the nine
 * ButtonProgress buttons, bindListeners gives each its own click listener built with this control,
 * and showControls turns a numeric game state into the set of visible buttons. Only the take and
 * discard buttons are public fields; the show button is exposed through getShowButton, and the
 * rest are reached only through these methods.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.us.dev3221.R;

public class GameActionControlsPhom extends GameActionControls {
    public ButtonProgress takeButton;
    public ButtonProgress discardButton;

    /**
     * Package-private buttons assigned by findViews; showControls and bindListeners dereference
     * them, so findViews must have run first.
     */
    ButtonProgress startButton;
    ButtonProgress readyButton;
    ButtonProgress unreadyButton;
    ButtonProgress drawButton;
    ButtonProgress surrenderButton;
    ButtonProgress showButton;
    ButtonProgress continueButton;

    public GameActionControlsPhom(Context context, AttributeSet attrs) {
        super(R.layout.game_controls_phom, context, attrs);
    }

    @Override
    protected final void findViews() {
        // Each id is cast to ButtonProgress, so the layout must declare these views with that
        // type.
        startButton = (ButtonProgress) findViewById(R.id.batdau);
        readyButton = (ButtonProgress) findViewById(R.id.sansang);
        unreadyButton = (ButtonProgress) findViewById(R.id.bosansang);
        drawButton = (ButtonProgress) findViewById(R.id.boc);
        takeButton = (ButtonProgress) findViewById(R.id.an);
        discardButton = (ButtonProgress) findViewById(R.id.danh);
        surrenderButton = (ButtonProgress) findViewById(R.id.habai);
        showButton = (ButtonProgress) findViewById(R.id.tuxepbai);
        continueButton = (ButtonProgress) findViewById(R.id.tieptuc);
    }

    public final ButtonProgress getShowButton() {
        return showButton;
    }

    /**
     * Example: after showControls(15) only continue is visible; a following showControls(10)
     * returns at the first check and leaves continue up, while showControls(9) passes that check,
     * hides continue and shows ready.
     */
    @Override
    public final void showControls(int state) {
        // While "continue" is shown, these states leave the controls untouched
        if ((continueButton.getVisibility() == View.VISIBLE) && ((state == 7) || (state == 10) || (state == 12) || (state == 11)))
            return;
        // Every call first hides and re-enables all buttons, so each state shows exactly the
        // buttons named in its case.
        readyButton.setVisibility(View.GONE);
        unreadyButton.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        drawButton.setVisibility(View.GONE);
        takeButton.setVisibility(View.GONE);
        discardButton.setVisibility(View.GONE);
        surrenderButton.setVisibility(View.GONE);
        showButton.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        readyButton.setEnabled(true);
        unreadyButton.setEnabled(true);
        startButton.setEnabled(true);
        drawButton.setEnabled(true);
        takeButton.setEnabled(true);
        discardButton.setEnabled(true);
        surrenderButton.setEnabled(true);
        showButton.setEnabled(true);
        continueButton.setEnabled(true);
        // Codes with no case, the default, leave every button hidden.
        switch (state) {
            default:
                return;
            // State 15 is the only case that shows continue, and so the only way the early return
            // above can be armed.
            case 15:
                continueButton.setVisibility(View.VISIBLE);
                return;
            // States 9 and 8 each show a single button, ready or unready.
            case 9:
                readyButton.setVisibility(View.VISIBLE);
                return;
            case 8:
                unreadyButton.setVisibility(View.VISIBLE);
                return;
            case 13:
                startButton.setVisibility(View.VISIBLE);
                return;
            // States 21 and 11 show the same pair, discard and show; 21 is not in the early-return
            // list, so it replaces a visible continue button while 11 does not.
            case 21:
                discardButton.setVisibility(View.VISIBLE);
                showButton.setVisibility(View.VISIBLE);
                return;
            // State 20 is the only one showing four buttons.
            case 20:
                surrenderButton.setVisibility(View.VISIBLE);
                drawButton.setVisibility(View.VISIBLE);
                takeButton.setVisibility(View.VISIBLE);
                showButton.setVisibility(View.VISIBLE);
                return;
            case 12:
                surrenderButton.setVisibility(View.VISIBLE);
                return;
            case 11:
                discardButton.setVisibility(View.VISIBLE);
                showButton.setVisibility(View.VISIBLE);
                return;
            // State 10 shows the same buttons as state 20 minus surrender.
            case 10:
                drawButton.setVisibility(View.VISIBLE);
                takeButton.setVisibility(View.VISIBLE);
                showButton.setVisibility(View.VISIBLE);
                return;
            // Last case, so it needs no return; control simply leaves the switch.
            case 7:
                showButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void bindListeners() {
        // Each listener is a separate object constructed with a reference to this control.
        readyButton.setOnClickListener(new ReadyClickListener(this));
        unreadyButton.setOnClickListener(new UnreadyClickListener(this));
        startButton.setOnClickListener(new StartClickListener(this));
        drawButton.setOnClickListener(new DrawClickListener(this));
        takeButton.setOnClickListener(new TakeClickListener(this));
        discardButton.setOnClickListener(new DiscardClickListener(this));
        surrenderButton.setOnClickListener(new SurrenderClickListener(this));
        continueButton.setOnClickListener(new ContinueClickListener(this));
        showButton.setOnClickListener(new ShowClickListener(this));
    }
}
