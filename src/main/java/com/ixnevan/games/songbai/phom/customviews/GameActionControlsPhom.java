package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.us.dev3221.R;

/**
 * Phom action bar; showControls maps a state code to the buttons to show.
 */
public class GameActionControlsPhom extends GameActionControls {
    public ButtonProgress takeButton;
    public ButtonProgress discardButton;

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
        // The button fields are assigned only here, so bindListeners and showControls need this to
        // have run.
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

    @Override
    public final void showControls(int state) {
        // While "continue" is shown, these states leave the controls untouched
        if ((continueButton.getVisibility() == 0) && ((state == 7) || (state == 10) || (state == 12) || (state == 11)))
            return;
        // 8 is View.GONE. Every call first hides and re-enables all buttons, so each state shows
        // exactly the buttons named in its case.
        readyButton.setVisibility(8);
        unreadyButton.setVisibility(8);
        startButton.setVisibility(8);
        drawButton.setVisibility(8);
        takeButton.setVisibility(8);
        discardButton.setVisibility(8);
        surrenderButton.setVisibility(8);
        showButton.setVisibility(8);
        continueButton.setVisibility(8);
        readyButton.setEnabled(true);
        unreadyButton.setEnabled(true);
        startButton.setEnabled(true);
        drawButton.setEnabled(true);
        takeButton.setEnabled(true);
        discardButton.setEnabled(true);
        surrenderButton.setEnabled(true);
        showButton.setEnabled(true);
        continueButton.setEnabled(true);
        // 0 is View.VISIBLE. Codes with no case, the default, leave every button hidden.
        switch (state) {
            default:
                return;
            case 15:
                continueButton.setVisibility(0);
                return;
            case 9:
                readyButton.setVisibility(0);
                return;
            case 8:
                unreadyButton.setVisibility(0);
                return;
            case 13:
                startButton.setVisibility(0);
                return;
            case 21:
                discardButton.setVisibility(0);
                showButton.setVisibility(0);
                return;
            // State 20 is the only one showing four buttons.
            case 20:
                surrenderButton.setVisibility(0);
                drawButton.setVisibility(0);
                takeButton.setVisibility(0);
                showButton.setVisibility(0);
                return;
            case 12:
                surrenderButton.setVisibility(0);
                return;
            case 11:
                discardButton.setVisibility(0);
                showButton.setVisibility(0);
                return;
            case 10:
                drawButton.setVisibility(0);
                takeButton.setVisibility(0);
                showButton.setVisibility(0);
                return;
            case 7:
                showButton.setVisibility(0);
        }
    }

    @Override
    protected final void bindListeners() {
        // Each listener gets this controls instance, not the button.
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
