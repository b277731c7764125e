/*
 * Runs HomeActivity once at a 640x360 landscape size with native graphics and waits for either a
 * game list or a connection error. It then prints the status, the friends button and each game
 * entry, and renders the window into a PNG.
 */
package com.ixnevan.us;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.network.StandIn;
import com.ixnevan.us.dev3221.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: HomeActivity in Robolectric against a running game-server stand-in (AppConfig's
 * address); prints what the screen shows and saves target/home.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class HomeScreenShot {
	@Test
	public void start() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
		// Either outcome ends the wait, so the screenshot is taken whether or not the server is
		// reachable.
		StandIn.await(() -> home.gameList.getChildCount() > 0 || home.statusView.getText().toString().startsWith("No connection"));
		System.out.println("HomeActivity shows: " + home.statusView.getText() + " [" + ((TextView) home.findViewById(R.id.home_friends)).getText() + "]");
		for (int i = 0; i < home.gameList.getChildCount(); i++)
			System.out.println("  [" + ((TextView) home.gameList.getChildAt(i)).getText() + "]");
		View view = home.getWindow().getDecorView();
		// The decor view has a width and height here because visible() attached the window, and
		// the bitmap takes that size.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so target must already exist there or
		// FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/home.png");
	}
}
