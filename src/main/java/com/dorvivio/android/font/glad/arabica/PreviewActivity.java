package com.dorvivio.android.font.glad.arabica;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvivio.android.font.glad.arabica.fragments.FontPreview;

/**
 * Hosts FontPreview, which reads the "fontName" and "ttf" extras of this activity's intent.
 */
public class PreviewActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only on a first create. After a restore, the fragment manager re-adds the saved
		// FontPreview, and adding it again would stack a second one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new FontPreview()).commit();
		}
	}
}
