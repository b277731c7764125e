/*
 * Builds the three emotion maps once from a table of image resources and hands them out through a
 * lazily created singleton. Each emotion gets a number that runs across all sets, and that number
 * forms its code.
 */
package com.ixnevan.games.customviews.emotion;

import android.util.Pair;

import com.ixnevan.us.dev3221.R;

import java.util.HashMap;

/**
 * The three sets of chat emotions. Each maps an emotion's code, ":e<number>:", to its image and
 * its number.
 */
public final class EmotionRepository {
	/**
	 * Each row is one set, and numbering runs across rows: set 0 holds ":e0:" to ":e24:", set 1
	 * holds ":e25:" and set 2 holds ":e26:".
	 */
	private static final int[][] IMAGES = {
			{ R.drawable.emotion_0, R.drawable.emotion_1, R.drawable.emotion_2, R.drawable.emotion_3, R.drawable.emotion_4,
				R.drawable.emotion_5, R.drawable.emotion_6, R.drawable.emotion_7, R.drawable.emotion_8, R.drawable.emotion_9,
				R.drawable.emotion_10, R.drawable.emotion_11, R.drawable.emotion_12, R.drawable.emotion_13, R.drawable.emotion_14,
				R.drawable.emotion_15, R.drawable.emotion_16, R.drawable.emotion_17, R.drawable.emotion_18, R.drawable.emotion_19,
				R.drawable.emotion_20, R.drawable.emotion_21, R.drawable.emotion_22, R.drawable.emotion_23, R.drawable.emotion_24 },
			{ R.drawable.emotion_25 }, { R.drawable.emotion_26 } };
	/**
	 * Created on the first getInstance call and kept afterwards.
	 */
	private static EmotionRepository instance;
	private final HashMap<String, Pair<Integer, Integer>>[] sets;

	@SuppressWarnings("unchecked")
	private EmotionRepository() {
		// Java cannot create arrays of a generic type, so a raw HashMap array is made here, which
		// is why the unchecked warning is suppressed.
		sets = new HashMap[IMAGES.length];
		// Not reset for each set, so codes stay unique across all three maps.
		int number = 0;
		for (int set = 0; set < IMAGES.length; set++) {
			sets[set] = new HashMap<String, Pair<Integer, Integer>>();
			for (int image : IMAGES[set]) {
				sets[set].put(":e" + number + ":", new Pair<Integer, Integer>(image, number));
				number++;
			}
		}
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance.
	 */
	public static synchronized EmotionRepository getInstance() {
		if (instance == null)
			instance = new EmotionRepository();
		return instance;
	}

	/**
	 * Returns the shared map itself, so changes made by a caller affect every user. A set outside
	 * 0 to 2 throws ArrayIndexOutOfBoundsException.
	 */
	public final HashMap<String, Pair<Integer, Integer>> getEmotions(int set) {
		return sets[set];
	}
}
