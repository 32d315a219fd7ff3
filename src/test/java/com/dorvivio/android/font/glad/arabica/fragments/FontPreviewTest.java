/*
 * Tests the preview screen reached from the font list. It opens with the tapped font's name as its
 * title and a sample from the characters array drawn in that font. It has an up button to
 * MainActivity and a set-font button whose target depends on the device's manufacturer.
 */
package com.dorvivio.android.font.glad.arabica.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.dorvivio.android.font.glad.arabica.MainActivity;
import com.dorvivio.android.font.glad.arabica.PreviewActivity;
import com.dorvivio.android.font.glad.arabica.R;
import com.dorvivio.android.font.glad.arabica.Waiting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FontPreviewTest {

	//---starts the app and opens the preview of the list's second font, as a tap does---
	private static PreviewActivity openPreview() throws Exception {
		MainActivity activity = Waiting.startApp();
		ListView list = (ListView) activity.findViewById(R.id.lvFonts);
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent tapped = shadowOf(activity).getNextStartedActivity();
		// Robolectric only records started activities, so the preview is built here from that
		// intent.
		return Robolectric.buildActivity(PreviewActivity.class, tapped).setup().get();
	}

	@Test
	public void previewShowsTheFontAndItsUpButtonGoesBackToTheList() throws Exception {
		PreviewActivity preview = openPreview();
		TextView sample = (TextView) preview.findViewById(R.id.textView010);

		assertEquals("DejaVu Serif", preview.getSupportActionBar().getTitle());
		assertTrue(Arrays.asList(preview.getResources().getStringArray(R.array.characters))
				.contains(sample.getText().toString().trim()));
		// The sample's typeface is loaded from fonts/ plus the ttf extra.
		assertEquals("fonts/DejaVuSerif.ttf", shadowOf(sample.getTypeface()).getFontDescription().getFamilyName());

		// the up button leads to the manifest's parent; Robolectric doesn't carry out navigateUpTo itself
		assertTrue((preview.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		// The parent intent comes from the manifest's parent declaration.
		assertEquals(MainActivity.class.getName(), preview.getSupportParentActivityIntent().getComponent().getClassName());
	}

	@Test
	public void setFontButtonOpensSamsungsFontScreenOnSamsungAndTheDisplaySettingsElsewhere() throws Exception {
		PreviewActivity preview = openPreview();

		// ShadowBuild changes the Build fields read at click time, so one preview serves both
		// cases.
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("SM-G991B");
		preview.findViewById(R.id.setFontBtn).performClick();
		assertEquals("com.android.settings.flipfont.FontListProgressActivity",
				shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

		ShadowBuild.setManufacturer("Google");
		ShadowBuild.setModel("Pixel 8");
		preview.findViewById(R.id.setFontBtn).performClick();
		assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(preview).getNextStartedActivity().getAction());
	}
}
