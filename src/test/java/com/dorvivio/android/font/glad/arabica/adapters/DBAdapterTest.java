/*
 * Runs DBAdapter against the Robolectric application. A like is found by its package name and
 * counts as to-do until updatePostedLikes marks it by its theid. A NOTNOW play row yields the
 * previous date; after a PLAYED row is inserted, no previous date is returned and fetchFlag finds
 * one row.
 */
package com.dorvivio.android.font.glad.arabica.adapters;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	/**
	 * JUnit builds a new instance for each test, so each test opens its own adapter.
	 */
	private final DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();

	@Test
	public void likeIsFoundUntilPosted() {
		// A row inserted with "N" counts as to-do for fetchTodo.
		db.insertLike("com.example.app", "serial-1", "2026-12-12 10:00", "N");

		Cursor liked = db.checkIfLiked("com.example.app");
		assertEquals(1, liked.getCount());
		Cursor todo = db.fetchTodo();
		assertEquals(1, todo.getCount());
		todo.moveToFirst();
		// Marks the row posted by the id read from its theid column.
		db.updatePostedLikes(todo.getInt(todo.getColumnIndexOrThrow("theid")));

		assertEquals(0, db.fetchTodo().getCount());
		// Lookup is by package, so a package that was never liked finds nothing.
		assertEquals(0, db.checkIfLiked("com.example.other").getCount());
	}

	@Test
	public void previousDateIsTheNotNowFlagsUntilReplaced() {
		db.insertPlay("2026-12-01", "NOTNOW");
		Cursor date = db.fetchPreviousDate();
		date.moveToFirst();
		assertEquals("2026-12-01", date.getString(0));

		db.insertPlay("2026-12-05", "PLAYED");
		assertEquals(0, db.fetchPreviousDate().getCount());
		assertEquals(1, db.fetchFlag().getCount());
	}
}
