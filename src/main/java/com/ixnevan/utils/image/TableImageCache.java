package com.ixnevan.utils.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixnevan.us.dev3221.R;

import java.util.HashMap;

/** The tables' images, decoded once: a game's background and its table, "table_bg_<game>" and "table_<game>" or the plain ones. */
public final class TableImageCache {
	private static final TableImageCache instance = new TableImageCache();
	private final HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();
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
		return get("table_bg_" + gameType.toLowerCase(), R.drawable.table_bg);
	}

	public Bitmap getTableImage(String gameType) {
		return get("table_" + gameType.toLowerCase(), R.drawable.table);
	}

	private synchronized Bitmap get(String name, int fallback) {
		Bitmap image = images.get(name);
		if (image == null) {
			Resources res = context.getResources();
			int id = res.getIdentifier(name, "drawable", context.getPackageName());
			image = BitmapFactory.decodeResource(res, id == 0 ? fallback : id);
			images.put(name, image);
		}
		return image;
	}
}
