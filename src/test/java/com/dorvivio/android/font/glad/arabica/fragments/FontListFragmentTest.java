/*
 * Checks the font list built from the app's font data: row titles, descriptions drawn in each
 * font's own file using a sentence from the sentences array, and a tap that starts PreviewActivity
 * with the font's name and file. It also feeds FontParser two XML snippets to pin how it handles
 * repeated filenames and a missing displayname.
 */
package com.dorvivio.android.font.glad.arabica.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivio.android.font.glad.arabica.MainActivity;
import com.dorvivio.android.font.glad.arabica.PreviewActivity;
import com.dorvivio.android.font.glad.arabica.R;
import com.dorvivio.android.font.glad.arabica.Waiting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FontListFragmentTest {

	@Test
	public void listShowsEveryFontAndATapOpensItsPreview() throws Exception {
		MainActivity activity = Waiting.startApp();
		ListView list = (ListView) activity.findViewById(R.id.lvFonts);
		List<String> sentences = Arrays.asList(activity.getResources().getStringArray(R.array.sentences));

		// Passing a null convertView makes the adapter build a fresh row, so the check does not
		// depend on which children are laid out.
		TextView sansTitle = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvtitle);
		TextView serifRow = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvdesc);
		assertEquals("DejaVu Sans", sansTitle.getText().toString());
		// The typeface shadow records the asset path, which adds the fonts/ folder to the file
		// name.
		assertEquals("fonts/DejaVuSerif.ttf", shadowOf(serifRow.getTypeface()).getFontDescription().getFamilyName());
		// The text is trimmed, and any member of the sentences array is accepted.
		assertTrue(sentences.contains(serifRow.getText().toString().trim()));

		// The second child is passed with position 1 and id 1, as a real tap would supply.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent preview = shadowOf(activity).getNextStartedActivity();
		assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals("DejaVu Serif", preview.getStringExtra("fontName"));
		// The ttf extra holds the bare file name, without the fonts/ prefix seen on the typeface.
		assertEquals("DejaVuSerif.ttf", preview.getStringExtra("ttf"));
	}

	@Test
	public void parserTakesTheLastFilenameAndAnEmptyNameWithoutDisplayname() {
		// FontParser is an inner class, so it needs an enclosing FontListFragment instance.
		FontListFragment.FontParser parser = new FontListFragment().new FontParser();
		parser.parse(new ByteArrayInputStream(("<font displayname=\"Two Files\"><file>"
				+ "<filename>first.ttf</filename><filename>last.ttf</filename></file></font>").getBytes()));
		// The parser keeps appending across parse calls, so this font becomes entry 1.
		parser.parse(new ByteArrayInputStream("<font><file><filename>plain.ttf</filename></file></font>".getBytes()));

		assertEquals("Two Files", parser.getList().get(0).getName());
		// Of the two filename elements in one file, the later one wins.
		assertEquals("last.ttf", parser.getList().get(0).getTTF());
		// A font without displayname gets an empty name, not null.
		assertEquals("", parser.getList().get(1).getName());
		assertEquals("plain.ttf", parser.getList().get(1).getTTF());
	}
}
