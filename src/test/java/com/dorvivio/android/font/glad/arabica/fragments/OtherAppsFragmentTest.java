/*
 * Tests the other-apps screen against FeedServer. Online, the grid lists the feed's three apps and
 * loads their thumbnails, and a tap opens the app's store page. Offline, a warning shows. Without
 * the server, the no-data layout stays. Switching away mid-download still leaves the font list
 * showing.
 */
package com.dorvivio.android.font.glad.arabica.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivio.android.font.glad.arabica.MainActivity;
import com.dorvivio.android.font.glad.arabica.R;
import com.dorvivio.android.font.glad.arabica.Waiting;
import com.sun.net.httpserver.HttpsServer;

import example.apps.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsFragmentTest {

	//---chooses "Other apps" in the drawer and waits until the download's dialog is dismissed---
	private static MainActivity openOtherApps() throws Exception {
		MainActivity activity = Waiting.startApp();
		activity.findViewById(R.id.nav_other_apps).performClick();
		// Idling runs the fragment transaction, so the fragment's loading dialog is shown and
		// getLatestDialog finds it.
		shadowOf(Looper.getMainLooper()).idle();
		final Dialog loading = ShadowDialog.getLatestDialog();
		// The dialog's dismissal marks the end of the download, whether it succeeded or failed.
		Waiting.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !loading.isShowing();
			}
		});
		return activity;
	}

	@Test
	public void onlineTheGridShowsTheFeedsAppsAndATapOpensItsPlayUrl() throws Exception {
		HttpsServer feed = FeedServer.start();
		try {
			MainActivity activity = openOtherApps();
			final GridView grid = (GridView) activity.findViewById(R.id.gridView);
			// The three apps come from the feed's apps.json.
			assertEquals(3, grid.getAdapter().getCount());
			assertEquals("Kufi Fonts", name(grid, 0));
			assertEquals("Naskh Fonts", name(grid, 1));
			assertEquals("Thuluth Fonts", name(grid, 2));
			// The no-data layout is hidden once the feed data has arrived.
			assertEquals(View.GONE, activity.findViewById(R.id.main_layout_no_data).getVisibility());
			// Thumbnails load separately through the Volley image loader, so the test waits for
			// the second one.
			Waiting.until(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return ((ImageView) grid.getChildAt(1).findViewById(R.id.grid_item_moviepost_imageview)).getDrawable() != null;
				}
			});

			grid.performItemClick(grid.getChildAt(1), 1, 1);
			Intent play = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, play.getAction());
			// The data is the store URL for that app's package.
			assertEquals("https://play.google.com/store/apps/details?id=com.example.fonts.naskh", play.getDataString());
		} finally {
			feed.stop(0);
		}
	}

	@Test
	public void leavingBeforeTheDownloadEndsKeepsTheFontList() throws Exception {
		HttpsServer feed = FeedServer.start();
		// A single-thread executor that the test owns, so it can wait for the download to finish.
		ExecutorService tasks = Executors.newSingleThreadExecutor();
		try {
			MainActivity activity = Waiting.startApp();
			// Installed after startApp, so LoadingTask has already run on the default executor.
			ShadowPausedAsyncTask.overrideExecutor(tasks);
			activity.findViewById(R.id.nav_other_apps).performClick();
			// Runs the transaction at once, so the fragment starts its download before it is
			// replaced.
			activity.getSupportFragmentManager().executePendingTransactions();
			activity.findViewById(R.id.nav_fonts).performClick();
			activity.getSupportFragmentManager().executePendingTransactions();
			// the download ends only after its screen was replaced
			tasks.shutdown();
			// Waits up to 20 seconds for the download to finish after its fragment is gone; the
			// font list must still appear afterwards.
			assertTrue(tasks.awaitTermination(20, TimeUnit.SECONDS));
			Waiting.untilFontListShows(activity);
		} finally {
			feed.stop(0);
		}
	}

	@Test
	public void offlineTheWarningShows() throws Exception {
		MainActivity activity = Waiting.startApp();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes CheckInternetConnection report offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.findViewById(R.id.nav_other_apps).performClick();
		// Idling runs the transaction and creates the fragment's views.
		shadowOf(Looper.getMainLooper()).idle();

		ImageView warning = (ImageView) activity.findViewById(R.id.main_warning_image);
		assertEquals(View.VISIBLE, warning.getVisibility());
		assertNotNull(warning.getDrawable());
		assertEquals("No internet connection!", ((TextView) activity.findViewById(R.id.main_warning_textview)).getText().toString());
		// The title is hidden when the warning shows.
		assertEquals(View.GONE, activity.findViewById(R.id.other_apps_title).getVisibility());
	}

	@Test
	public void withoutTheFeedTheNoDataLayoutStaysAndTheTitleHides() throws Exception {
		// No FeedServer is started, so nothing answers the feed request and the download fails.
		MainActivity activity = openOtherApps();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_layout_no_data).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.other_apps_title).getVisibility());
	}

	private static String name(GridView grid, int position) {
		// Builds a fresh item view for the position instead of reading a child on screen.
		View item = grid.getAdapter().getView(position, null, grid);
		return ((TextView) item.findViewById(R.id.grid_item_moviepost_textview)).getText().toString();
	}
}
