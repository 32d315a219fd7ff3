/*
 * Runs the launcher screen. onCreate wires the navigation drawer and its three rows, creates the
 * ad, and starts LoadingTask, which fills the progress bar and then calls back onTaskFinished.
 * That callback hides the bar and shows the font list through showFragment. The drawer's fonts and
 * other-apps rows take the same path, so the row marked as selected and the fragment on screen
 * change together. The feedback row launches email instead and leaves the shown fragment as it is.
 */
package com.dorvivio.android.font.glad.arabica;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dorvivio.android.font.glad.arabica.fragments.FontListFragment;
import com.dorvivio.android.font.glad.arabica.fragments.OtherAppsFragment;
import com.dorvivio.android.font.glad.arabica.listeners.LoadingTask;
import com.dorvivio.android.font.glad.arabica.utils.LaunchEmailUtil;
import com.dorvivio.android.font.glad.arabica.utils.MyAdManager;

/**
 * The launcher: fills the loading bar, then shows the font list; the drawer switches between the
 * font list and the other apps, or opens feedback.
 */
public class MainActivity extends AppCompatActivity implements LoadingTask.LoadingTaskFinishedListener,
		View.OnClickListener {

	/**
	 * Kept as a field because onTaskFinished hides this bar after the task has ended.
	 */
	private ProgressBar progressBar;
	private DrawerLayout drawerLayout;
	/**
	 * Shared by onCreate, which registers it, onPostCreate, which syncs its icon, and
	 * onOptionsItemSelected, which routes the home button to it.
	 */
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Both rows are kept so that showFragment can compare the tapped view by identity and set each
	 * row's selected state.
	 */
	private View navFonts;
	private View navOtherApps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Ties the action bar's home button to the drawer. The two strings are announced when the
		// drawer opens and closes.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
		drawerLayout.addDrawerListener(drawerToggle);
		// Shows the home button, which the toggle then draws as the drawer indicator once
		// syncState has run.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		navFonts = findViewById(R.id.nav_fonts);
		navOtherApps = findViewById(R.id.nav_other_apps);
		navFonts.setOnClickListener(this);
		navOtherApps.setOnClickListener(this);
		// The feedback row is not stored, because onClick reaches it only through its default
		// branch.
		findViewById(R.id.nav_feedback).setOnClickListener(this);

		// Created before loading starts, so each start of the activity makes a new ad.
		MyAdManager.createAd(this);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The activity implements LoadingTaskFinishedListener, so the end of the task arrives in
		// onTaskFinished on this activity.
		new LoadingTask(progressBar, this, this).execute();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after the restored state is applied, so the indicator matches whether the drawer is
		// open or closed.
		drawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle takes home-button taps and opens or closes the drawer; any other item falls
		// through to super.
		return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onTaskFinished() {
		// The bar is hidden for good, leaving the content frame to the fragment.
		progressBar.setVisibility(View.GONE);
		// Passing navFonts marks the fonts row as selected, just as a tap on it would.
		showFragment(navFonts, new FontListFragment());
	}

	//---a drawer row was chosen---
	@Override
	public void onClick(View row) {
		// Any id other than the two named rows falls to default, which is the feedback row among
		// the rows wired in onCreate.
		switch (row.getId()) {
		case R.id.nav_fonts:
			showFragment(row, new FontListFragment());
			break;
		case R.id.nav_other_apps:
			showFragment(row, new OtherAppsFragment());
			break;
		default:
			// Feedback changes neither the fragment nor the row selection.
			LaunchEmailUtil.launchEmailToIntent(this);
		}
		// Runs after every choice, feedback included, so the drawer never stays open after a tap.
		drawerLayout.closeDrawer(GravityCompat.START);
	}

	//---shows the fragment in the content frame and marks its drawer row---
	private void showFragment(View row, Fragment fragment) {
		// Both flags are written on each call, so the previously selected row is cleared.
		navFonts.setSelected(row == navFonts);
		navOtherApps.setSelected(row == navOtherApps);
		// replace removes the old fragment, and a new instance is built on each call, so returning
		// to the fonts row rebuilds the list. commit is asynchronous and runs on a later pass of
		// the main looper.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	}
}
