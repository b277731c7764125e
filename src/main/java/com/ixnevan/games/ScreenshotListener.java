/*
 * On a tap, draws the activity's root layout into a bitmap and writes it as a PNG to a timestamped
 * file in the app's files directory, then shows the file's path.
 */
package com.ixnevan.games;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixnevan.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;

/** Saves the table as a PNG in the app's files and names the file. */
final class ScreenshotListener implements View.OnClickListener {
	final GameActivity activity;

	ScreenshotListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		View root = activity.rootLayout;
		// The millisecond timestamp keeps files apart, but two taps within the same millisecond
		// would write the same file.
		File file = new File(activity.getFilesDir(), "table_" + System.currentTimeMillis() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The bitmap takes the root's current size; before layout that size is zero,
			// createBitmap throws, and the catch logs it.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			activity.showMessage(file.getPath());
		} catch (Exception e) {
			// Any failure is only logged, and no message is shown.
			Logger.error("GameActivity", e.getMessage(), e);
		}
	}
}
