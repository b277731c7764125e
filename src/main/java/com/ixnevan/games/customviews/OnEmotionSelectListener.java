package com.ixnevan.games.customviews;

/** Told the code of the emotion tapped in an EmotionView. */
public interface OnEmotionSelectListener {
	void onEmotionSelected(String code);
}
