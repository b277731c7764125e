/*
 * Moves card images between seats and the table center. sendCard handles a known card going from
 * one PhomSeat slot to another and is reached through sendCardTo and dealCard; it removes the card
 * from the source, then either adds it to the target at once or flies a temporary view whose
 * listener receives the rest of the move. sendHideCardTo and both sendShowCardTo variants build a
 * face-down image or a face-up CardView sized by a size code and pass it to the inherited
 * animateCardToSlot or animateCardTo. Screen x coordinates become container coordinates by
 * subtracting horizontalOffset, which inflateLayout computes.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.customviews.base.SeatCallback;
import com.ixnevan.customviews.game.CardLayouts;
import com.ixnevan.object.Card;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.CardException;
import com.ixnevan.utils.DimenUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;

public class GameCardControllerPhom extends GameCardController {

    /**
     * Set through setCardListener; this class only stores it.
     */
    protected CardListener listener;

    /**
     * Found in inflateLayout and hidden there.
     */
    protected TextView countView;
    /**
     * Indicator image whose background animation showIndicator starts.
     */
    protected ImageView indicatorView;

    public GameCardControllerPhom(Context context, AttributeSet attrs) throws CardException {
        super(context, attrs);
    }

    /**
     * Moves card from seatFrom to slot toSlot of seatTo. With animated false, or no
     * location for that slot, the card is added at once and the callback gets the target player's
     * id; with true a temporary view is animated and the listener receives seatTo, card, slot and
     * callback. A null seat or card only logs and returns, without calling the callback.
     */
    private void sendCard(PhomSeat seatFrom, int fromSlot, PhomSeat seatTo, Card card, int toSlot, SeatCallback seatCallback, boolean animated) {
        if ((seatFrom == null) || (seatTo == null)) {
            Logger.log("GameCardControllerPhom", new StringBuilder("return at sendCard because ").append(seatFrom == null ? "from == null" : seatTo == null ? " to == null" : "").toString());
            return;
        }
        if (card == null) {
            Logger.log("GameCardControllerPhom", "sendCard: card is null");
            return;
        }
        // The sound plays before the later early return on missing start locations, so it is heard
        // even when no card flies.
        SoundManager.getInstance(getContext()).play(4);
        // Both locations are read before removeCard runs, so the start point is looked up while
        // the card is still in the source seat.
        int[] startLocs = seatFrom.getCardLocation(card);
        int[] endLocs = seatTo.getSlotLocation(toSlot);
        try {
            // A CardException here is only logged; the move still continues to the target seat.
            seatFrom.removeCard(card, fromSlot);
        } catch (CardException ex) {
            Logger.log("GameCardControllerPhom", "Error:" + ex.getMessage(), ex);
        }
        // With no slot location there is nothing to animate toward, so the card is placed directly
        // and the callback gets the target player's userId.
        if (!animated || endLocs == null) {
            seatTo.addCard(card, toSlot, 3);
            if (seatCallback != null) {
                seatCallback.onComplete(seatTo.player.userId);
            }
            return;
        }
        // A fresh parent-class CardView sized like a discard represents the card in flight; it is
        // added to container just before its animation starts.
        com.ixnevan.customviews.game.CardView flyingCard = new com.ixnevan.customviews.game.CardView(getContext());
        flyingCard.setLayoutParams(CardLayouts.discardParams(getContext()));
        flyingCard.setCard(card);
        // A card the source seat cannot locate starts from the seat's default location; if that is
        // also null the method returns after removeCard has run, without adding the card to seatTo
        // or calling the callback.
        if (startLocs == null) {
            startLocs = seatFrom.getDefaultCardLocation();
        }
        if (startLocs == null) {
            Logger.log("GameCardControllerPhom", "return at sendCard because startLocs");
            return;
        }
        // Example: on a screen 1280 px wide at density 2, horizontalOffset is (1280 - 960) >> 1 =
        // 160, so a screen x of 500 becomes 340 in the container.
        startLocs[0] -= horizontalOffset;

        endLocs[0] -= horizontalOffset;

        // Property animators arrived in Honeycomb, so older versions move the card with a view
        // TranslateAnimation while newer ones animate translationX and translationY together; both
        // use the same duration resource and hand the same arguments to their completion listener.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
            TranslateAnimation animation = new TranslateAnimation(startLocs[0], endLocs[0], startLocs[1], endLocs[1]);
            animation.setAnimationListener(new SendAnimationListener(this, flyingCard, seatTo,
                card, toSlot, seatCallback));
            animation.setDuration(getResources().getInteger(R.integer.phom_thoi_gian_danh_bai));
            container.addView(flyingCard);
            flyingCard.startAnimation(animation);
            return;
        }else {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator animX = ObjectAnimator.ofFloat(flyingCard, "translationX", startLocs[0], endLocs[0]);
            animX.setDuration(getResources().getInteger(R.integer.phom_thoi_gian_danh_bai));
            ObjectAnimator animY = ObjectAnimator.ofFloat(flyingCard, "translationY", startLocs[1], endLocs[1]);
            animY.setDuration(getResources().getInteger(R.integer.phom_thoi_gian_danh_bai));
            set.playTogether(animX, animY);
            set.addListener(new SendAnimatorListener(this, flyingCard, seatTo,
                    card, toSlot, seatCallback));
            container.addView(flyingCard);
            set.start();
        }
    }

    @Override
    protected final AnimationSet createSendAnimation(SeatGeneral seat, int duration, boolean flipped) {
        // Callers get null for any seat that is not a PhomSeat.
        if (!(seat instanceof PhomSeat)) {
            Logger.log("GameCardControllerPhom", "seat is not instance of PhomSeat");
            return null;
        }

        PhomSeat phomSeat = (PhomSeat) seat;
        int[] screenLoc = new int[2];
        // The player's own seat aims at slot -1 of its hand; every other seat aims at its avatar.
        if ((phomSeat instanceof PlayerSeat) && phomSeat.isOwnSeat()) {
            screenLoc = phomSeat.getSlotLocation(-1);
        } else {
            int[] seatLoc = phomSeat.getAvatarLocation();
            // Centers a small card on the avatar background; for example, with a background 80 px
            // wide and a small card 40 px wide, x is the avatar x plus 20.
            int x = seatLoc[0] + (getResources().getDimensionPixelOffset(R.dimen.player_background_width) - getResources().getDimensionPixelOffset(R.dimen.cardsmall_width)) / 2;
            int y = seatLoc[1] + (getResources().getDimensionPixelOffset(R.dimen.player_background_height) - getResources().getDimensionPixelOffset(R.dimen.cardsmall_height)) / 2;
            screenLoc = new int[]{x, y};
        }
        // Only x is shifted by horizontalOffset; y is used as given.
        float dx = screenLoc[0] - horizontalOffset;
        float dy = screenLoc[1];

        int[] centerLocs = getCenterCardLocation();
        float yCenter = centerLocs[1];
        float xCenter = centerLocs[0];

        // Ratios of medium to large card size, used as the starting scale of the animation.
        float scaleX = getResources().getDimension(R.dimen.cardmed_width) / getResources().getDimension(R.dimen.cardlarge_width);
        float scaleY = getResources().getDimension(R.dimen.cardmed_height) / getResources().getDimension(R.dimen.cardlarge_height);
        // Only in the case where the scale below is added, the start point is divided by the same
        // factors; for example a center x of 300 with scaleX 0.5 starts the translation at 600.
        if (flipped && seat.isOwnSeat()) {
            xCenter /= scaleX;
            yCenter /= scaleY;
        }
        // Every value is a pixel position in the container.
        TranslateAnimation trans = new TranslateAnimation(Animation.ABSOLUTE, xCenter, Animation.ABSOLUTE, dx,
                Animation.ABSOLUTE, yCenter, Animation.ABSOLUTE, dy);

        // A duration of 0 selects the SendingPlayingCardDuration resource; translation and scale
        // then share the final value.
        if (duration == 0) {
            duration = getResources().getInteger(R.integer.SendingPlayingCardDuration);
        }
        trans.setDuration(duration);
        ScaleAnimation scale = new ScaleAnimation(scaleX, 1f, scaleY, 1f);
        scale.setDuration(duration);

        // Passing true makes the animations in the set share one interpolator.
        AnimationSet anim = new AnimationSet(true);
        anim.addAnimation(trans);
        if (seat.isOwnSeat() && flipped) {
            anim.addAnimation(scale);
        }
        return anim;
    }

    /**
     * indicatorView is assigned only here, and initViews, initIndicator and showIndicator all
     * dereference it.
     */
    @Override
    protected final void inflateLayout() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gamecard_controller_cangkulan, this);
        countView = (TextView) findViewById(R.id.card_count_center);
        countView.setVisibility(GONE);
        indicatorView = (ImageView) findViewById(R.id.card_center_indicator);
        container = (RelativeLayout) findViewById(R.id.gamecardcontroller);
        centerCard = (ImageView) findViewById(R.id.card_center);
        // Half the screen width left over beyond a 480 dp area; >> 1 halves the difference, which
        // is negative on screens narrower than 480 dp.
        horizontalOffset = (getResources().getDisplayMetrics().widthPixels - DimenUtils.dpToPx(getContext(), 480)) >> 1;
    }

    @Override
    public final void initIndicator(WindowManager windowManager) {
        // Starts hidden; the background set below is the animation resource that showIndicator
        // starts.
        indicatorView.setVisibility(View.INVISIBLE);
        // initViews also sets a click listener on this view; whichever of the two runs later is
        // the one kept.
        indicatorView.setOnClickListener(new IndicatorClickListener(this));
        indicatorView.setImageResource(R.drawable.blank);
        indicatorView.setBackgroundResource(R.anim.card_select_indicator_medium);
    }

    @Override
    public final void sendHideCardTo(SeatGeneral seat, SeatCallback callback, int after, int slot, boolean animated) {
        if (seat == null) {
            Logger.log("GameCardControllerPhom", "sendHideCardTo: seat is null");
            return;
        }
        ImageView cardView = new ImageView(getContext());
        cardView.setLayoutParams(CardLayouts.mediumParams(getContext()));
        // Size code 0, 1 or 2 picks the large, medium or small card back; any other code leaves
        // the view with no image.
        switch (after) {
            case 0:
                cardView.setImageResource(R.drawable.game_card_hide_l);
                break;
            case 1:
                cardView.setImageResource(R.drawable.game_card_hide_m);
                break;
            case 2:
                cardView.setImageResource(R.drawable.game_card_hide_s);
                break;
        }
        applyCardSize(after);
        // Hidden cards always travel unflipped.
        animateCardToSlot(cardView, seat, callback, slot, false, animated);
    }

    public final void sendCardTo(PhomSeat from, int fromSlot, PhomSeat to, Card card, int toSlot, SeatCallback callback, boolean animated) {
        sendCard(from, fromSlot, to, card, toSlot, callback, animated);
    }

    public final void dealCard(PhomSeat seatFrom, PhomSeat seatTo, Card shareCard, SeatCallback callback) {
        // Deals always animate, take the card from slot -1 of the source and put it into slot 1 of
        // the target.
        sendCard(seatFrom, -1, seatTo, shareCard, 1, callback, true);
    }

    public final void setCardListener(CardListener cardCallback) {
        this.listener = cardCallback;
    }

    @Override
    public final void sendShowCardTo(Card card, SeatGeneral seat, SeatCallback callback, int before, int after, boolean flipped, boolean animated) {
        if (card == null) {
            Logger.log("GameCardControllerPhom", "sendShowCardTo: card is null");
            return;
        }
        if (seat == null) {
            Logger.log("GameCardControllerPhom", "sendShowCardTo: seat is null");
            return;
        }

        com.ixnevan.customviews.game.CardView cardView = new com.ixnevan.customviews.game.CardView(getContext());
        cardView.setCard(card);
        // Size code for the starting look: 3 discard, 2 small, 1 medium, 0 large; any other code
        // keeps the new view's own parameters. This variant does not call applyCardSize and sends
        // the card to slot after.
        switch (before) {
            case 3:
                cardView.setLayoutParams(CardLayouts.discardParams(getContext()));
                break;
            case 2:
                cardView.setLayoutParams(CardLayouts.smallParams(getContext()));
                break;
            case 1:
                cardView.setLayoutParams(CardLayouts.mediumParams(getContext()));
                break;
            case 0:
                cardView.setLayoutParams(CardLayouts.largeParams(getContext()));
                break;
        }
        animateCardToSlot(cardView, seat, callback, after, flipped, animated);
    }

    @Override
    public final void sendShowCardTo(Card card, SeatGeneral seat, SeatCallback callback, int before, boolean flipped, boolean animated) {
        if (card == null) {
            Logger.log("GameCardControllerPhom", "sendShowCardTo: card is null");
            return;
        }
        if (seat == null) {
            Logger.log("GameCardControllerPhom", "sendShowCardTo: seat is null");
            return;
        }

        com.ixnevan.customviews.game.CardView cardView = new com.ixnevan.customviews.game.CardView(getContext());
        cardView.setCard(card);
        // This variant has no case for code 2, passes before to applyCardSize, and animates to the
        // seat as a whole rather than to a slot.
        switch (before) {
            case 3:
                cardView.setLayoutParams(CardLayouts.discardParams(getContext()));
                break;
            case 1:
                cardView.setLayoutParams(CardLayouts.mediumParams(getContext()));
                break;
            case 0:
                cardView.setLayoutParams(CardLayouts.largeParams(getContext()));
                break;
        }
        applyCardSize(before);
        animateCardTo(cardView, seat, callback, flipped, animated);
    }

    @Override
    protected final void initViews() {
        container = (RelativeLayout) findViewById(R.id.gamecardcontroller);
        centerCard = (ImageView) findViewById(R.id.card_center);
        // centerCard starts as an invisible medium card back.
        indicatorView.setVisibility(View.INVISIBLE);
        indicatorView.setOnClickListener(new CardCenterClickListener(this));
        centerCard.setImageResource(R.drawable.game_card_hide_m);
        centerCard.setVisibility(View.INVISIBLE);
        // Runs after the lookups above because positionCenterCard edits centerCard's parameters.
        positionCenterCard();
        indicatorView.setImageResource(R.drawable.game_card_select_indicator_med_1);
    }

    public final void showIndicator(boolean visible) {
        if (visible) {
            // The cast needs the animation-list background that initIndicator sets.
            indicatorView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) indicatorView.getBackground()).start();
        } else {
            indicatorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected final void positionCenterCard() {
        // Edits centerCard's existing RelativeLayout parameters, so the view must already sit in a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centerCard.getLayoutParams();
        params.setMargins(0, centerMarginTop, 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        centerCard.setLayoutParams(params);
    }

    @Override
    protected final int getCenterMarginTop() {
        return getResources().getDimensionPixelOffset(R.dimen.phom_centercard_margintop);
    }
}
