package com.dorvivio.android.font.glad.arabica;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import example.apps.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way it runs here, under Robolectric as its host: with the feed stub running,
 * builds and resumes the launcher, lets the loading run to its end, prints the screen's visible
 * texts and saves a screenshot to target/screenshot.png. Not part of the test run: the README gives
 * its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Stopped in finally so that the port is freed even when the start or the screenshot
		// fails.
		HttpsServer feed = FeedServer.start();
		try {
			View screen = Waiting.startApp().getWindow().getDecorView();
			printTexts(screen);

			// The decor view has the size it was laid out at. NATIVE graphics mode is what lets
			// draw produce real pixels.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			// FileOutputStream makes no folders, so target must already exist.
			FileOutputStream out = new FileOutputStream("target/screenshot.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Screenshot: target/screenshot.png");
		} finally {
			// stop(0) closes at once without waiting for open exchanges.
			feed.stop(0);
		}
	}

	/**
	 * Prints non-empty texts depth first. A view that is not shown skips its whole subtree, since
	 * isShown is false for everything below it.
	 */
	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
