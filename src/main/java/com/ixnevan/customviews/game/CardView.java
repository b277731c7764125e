package com.ixnevan.customviews.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevan.object.Card;

/** A card drawn as a face with its rank and suit, or as a plain back when flipped. */
public class CardView extends View {
	public Card card;
	private boolean faceDown;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CardView(Context context) {
		super(context);
	}

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setCard(Card card) {
		this.card = card;
		invalidate();
	}

	public void setFlipped(boolean flipped) {
		faceDown = flipped;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (card == null)
			return;
		// The background, which tints mark, shows as a 2 px border.
		paint.setColor(faceDown ? Color.rgb(40, 70, 160) : Color.WHITE);
		canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
		if (faceDown)
			return;
		paint.setColor(card.isRed() ? Color.RED : Color.BLACK);
		paint.setTextSize(getHeight() / 3f);
		canvas.drawText(card.toString(), 5, getHeight() / 3f + 2, paint);
	}
}
