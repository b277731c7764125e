/*
 * Process-wide singleton that decodes drawable resources lazily and keeps each Bitmap in a map
 * keyed by resource id. init must run before the first lookup, because get uses the stored
 * application context. Both getters ignore gameType.
 */
package com.ixnevan.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixnevan.us.dev3221.R;

import java.util.HashMap;

/** The tables' images, decoded once; every game has the same background and table for now. */
public final class TableImageCache {
	private static final TableImageCache instance = new TableImageCache();
	private final HashMap<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();
	private Context context;

	private TableImageCache() {
	}

	public static TableImageCache getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public Bitmap getBackground(String gameType) {
		return get(R.drawable.table_bg);
	}

	public Bitmap getTableImage(String gameType) {
		return get(R.drawable.table);
	}

	/**
	 * Synchronized, so two threads cannot decode the same id at once. If a decode returns null,
	 * that null is stored, and containsKey then prevents any retry.
	 */
	private synchronized Bitmap get(int id) {
		if (!images.containsKey(id))
			images.put(id, BitmapFactory.decodeResource(context.getResources(), id));
		return images.get(id);
	}
}
