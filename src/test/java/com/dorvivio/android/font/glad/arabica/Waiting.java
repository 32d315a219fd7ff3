package com.dorvivio.android.font.glad.arabica;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the main looper while the app's background threads work, until what a test waits for holds.
 */
public class Waiting {

	/**
	 * Checks the condition on the calling thread every 20 ms or so and throws "timed out" after 20
	 * seconds.
	 */
	public static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// the main looper's clock moves with the real one, so that delayed messages run too
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	//---starts the launcher and waits until the loading ends in the font list---
	public static MainActivity startApp() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		untilFontListShows(activity);
		return activity;
	}

	public static void untilFontListShows(final MainActivity activity) throws Exception {
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListView list = (ListView) activity.findViewById(R.id.lvFonts);
				// The list view can exist before its adapter is set. The adapter is what marks the
				// load as done.
				return list != null && list.getAdapter() != null;
			}
		});
	}
}
