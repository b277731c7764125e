package com.ixnevan.utils.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/** Game sounds by number. The client ships no sound files, so each number plays its own short tone. */
public final class SoundManager {
	private static SoundManager instance;
	private final ToneGenerator tones = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);

	private SoundManager() {
	}

	public static synchronized SoundManager getInstance(Context context) {
		if (instance == null)
			instance = new SoundManager();
		return instance;
	}

	public void play(int sound) {
		tones.startTone(sound % 16, 120);
	}
}
