/*
 * Robolectric tests of the launcher. They check that loading ends in the font list, that each
 * start makes a new ad, that drawer rows swap fragments and close the drawer, that feedback yields
 * an email chooser or a toast, and that row icons tint by state. Waiting drives the main looper
 * while LoadingTask runs, and settle steps the drawer's slide animation.
 */
package com.dorvivio.android.font.glad.arabica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dorvivio.android.font.glad.arabica.fragments.FontListFragment;
import com.dorvivio.android.font.glad.arabica.fragments.OtherAppsFragment;
import com.dorvivio.android.font.glad.arabica.utils.MyAdManager;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startFillsTheLoadingBarThenShowsTheFontList() throws Exception {
		// setup runs create, start and resume, so the bar is checked before the task has ended.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ProgressBar bar = (ProgressBar) activity.findViewById(R.id.progressBar);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// Waits for progress above zero, which shows the task updates the bar before it finishes.
		Waiting.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return bar.getProgress() > 0;
			}
		});

		Waiting.untilFontListShows(activity);
		assertEquals(View.GONE, bar.getVisibility());
		// The test expects two fonts in the app's font data.
		assertEquals(2, ((ListView) activity.findViewById(R.id.lvFonts)).getAdapter().getCount());
	}

	@Test
	public void startCreatesTheAd() throws Exception {
		// MyAdManager keeps the ad in static state across tests, so it is read before the start;
		// assertNotSame then proves createAd replaced it.
		InterstitialAd before = MyAdManager.getAd();
		Waiting.startApp();
		assertNotNull(MyAdManager.getAd());
		assertNotSame(before, MyAdManager.getAd());
	}

	@Test
	public void drawerRowsSwitchTheScreenOrOpenTheEmailChooser() throws Exception {
		MainActivity activity = Waiting.startApp();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// offline, so that no download of the other apps outlives their screen
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);

		// The toggle handles android.R.id.home and opens the drawer.
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		// Opening the drawer is animated, so its state is read only after settle.
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));

		activity.findViewById(R.id.nav_other_apps).performClick();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		// settle also idles the looper, which runs the committed fragment transaction.
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof OtherAppsFragment);

		activity.findViewById(R.id.nav_fonts).performClick();
		// A new FontListFragment is built, so the test waits again until its adapter is set.
		Waiting.untilFontListShows(activity);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FontListFragment);

		// Registers a fake mail app that handles mailto SENDTO intents, so the email util finds a
		// handler and starts a chooser instead of showing a toast.
		ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
		IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
		mailto.addDataScheme("mailto");
		mailto.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, mailto);
		activity.findViewById(R.id.nav_feedback).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The wrapped intent carries the app's support mailto address as its data.
		assertEquals("mailto:support@mail.example", email.getDataString());
	}

	@Test
	public void rowIconColourFollowsItsState() throws Exception {
		MainActivity activity = Waiting.startApp();
		int normal = activity.getResources().getColor(R.color.nav_drawer_item_icon_normal);
		// The selected or pressed row's icon is expected to carry this colour with SRC_IN tinting.
		PorterDuffColorFilter active = new PorterDuffColorFilter(0xFF1976D2, PorterDuff.Mode.SRC_IN);
		ViewGroup fonts = (ViewGroup) activity.findViewById(R.id.nav_fonts);
		ViewGroup otherApps = (ViewGroup) activity.findViewById(R.id.nav_other_apps);
		ImageView otherAppsIcon = (ImageView) otherApps.getChildAt(0);

		// After loading, the fonts row is selected, so its icon is already tinted.
		assertEquals(active, ((ImageView) fonts.getChildAt(0)).getColorFilter());
		// Pressing the unselected row tints it active; releasing it returns it to the normal
		// colour from resources.
		otherApps.setPressed(true);
		assertEquals(active, otherAppsIcon.getColorFilter());
		otherApps.setPressed(false);
		assertEquals(new PorterDuffColorFilter(normal, PorterDuff.Mode.SRC_IN), otherAppsIcon.getColorFilter());
	}

	@Test
	public void feedbackWithoutAnEmailAppShowsAToast() throws Exception {
		MainActivity activity = Waiting.startApp();
		// No mailto handler is registered in this test, so a toast appears and no activity is
		// started.
		activity.findViewById(R.id.nav_feedback).performClick();
		assertEquals("Your device does not have an email client!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	//---the drawer slides as frames are drawn: run its scroll for a second of frames---
	private static void settle(DrawerLayout drawer) {
		// 20 frames of 50 ms each give one second. Each frame advances the looper clock, then
		// computeScroll moves the drawer toward its target.
		for (int frame = 0; frame < 20; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			drawer.computeScroll();
		}
	}
}
