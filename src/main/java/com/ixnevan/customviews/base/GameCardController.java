package com.ixnevan.customviews.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.game.CardLayouts;
import com.ixnevan.object.Card;

/**
 * Flies cards between the centre card and the seats. Subclasses inflate the layout that holds the
 * container and the centre card, and build the flight towards a seat.
 */
public abstract class GameCardController extends RelativeLayout {
	public RelativeLayout container;
	protected ImageView centerCard;
	protected int horizontalOffset;
	protected int centerMarginTop;

	public GameCardController(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
		centerMarginTop = getCenterMarginTop();
		initViews();
	}

	protected abstract void inflateLayout();

	protected abstract void initViews();

	public abstract void initIndicator(WindowManager windowManager);

	protected abstract void positionCenterCard();

	protected abstract int getCenterMarginTop();

	protected abstract AnimationSet createSendAnimation(SeatGeneral seat, int duration, boolean flipped);

	public abstract void sendHideCardTo(SeatGeneral seat, SeatCallback callback, int after, int slot, boolean animated);

	public abstract void sendShowCardTo(Card card, SeatGeneral seat, SeatCallback callback, int before, int after, boolean flipped, boolean animated);

	public abstract void sendShowCardTo(Card card, SeatGeneral seat, SeatCallback callback, int before, boolean flipped, boolean animated);

	/** The centre card's point in the container. */
	public final int[] getCenterCardLocation() {
		return new int[]{centerCard.getLeft(), centerCard.getTop()};
	}

	/** Gives the centre card, where sent cards start, the size of a size code (see CardLayouts). */
	protected final void applyCardSize(int size) {
		if (size < 0 || size > 3)
			return;
		LinearLayout.LayoutParams sized = CardLayouts.sizeParams(getContext(), size);
		centerCard.getLayoutParams().width = sized.width;
		centerCard.getLayoutParams().height = sized.height;
		centerCard.requestLayout();
	}

	/**
	 * Flies cardView from the centre card to seat, then calls back with the seat's player id; not
	 * animated, it calls back at once. The card lands at the seat's card point, whatever its slot.
	 */
	protected final void animateCardToSlot(View cardView, SeatGeneral seat, SeatCallback callback, int slot, boolean flipped, boolean animated) {
		AnimationSet animation = animated ? createSendAnimation(seat, 0, flipped) : null;
		CardArrivalListener arrival = new CardArrivalListener(this, cardView, seat, callback);
		if (animation == null) {
			arrival.run();
			return;
		}
		animation.setAnimationListener(arrival);
		container.addView(cardView);
		cardView.startAnimation(animation);
	}

	protected final void animateCardTo(View cardView, SeatGeneral seat, SeatCallback callback, boolean flipped, boolean animated) {
		animateCardToSlot(cardView, seat, callback, -1, flipped, animated);
	}
}
