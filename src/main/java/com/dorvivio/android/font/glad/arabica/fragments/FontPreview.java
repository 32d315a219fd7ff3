/*
 * Previews one font. It reads the font name and file name from the hosting activity's intent
 * extras, sets the name as the action bar title, loads the typeface from the fonts asset folder
 * and renders a randomly picked sample string in it. A button opens a font settings screen through
 * loadSettings, which picks the target by device brand and API level using the same device name
 * helpers as the list fragment.
 */
package com.dorvivio.android.font.glad.arabica.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorvivio.android.font.glad.arabica.R;

import java.io.InputStream;
import java.util.Locale;
import java.util.Random;

public class FontPreview extends Fragment {

	TextView mini_nano;
	TextView nano;
	TextView micro;
	TextView small;
	TextView medium;
	TextView large;

	Button setFontBtn;
	InputStream inStream = null;

	Dialog dialog;

	private Menu mainMenu;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_preview, container,
				false);

		mini_nano = (TextView) rootView.findViewById(R.id.textView010);
		setFontBtn = (Button) rootView.findViewById(R.id.setFontBtn);
		setFontBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(loadSettings());
			}
		});

		// The extras are expected to hold fontName and ttf; the list fragment's click handler sets
		// both keys.
		Bundle bd = getActivity().getIntent().getExtras();
		
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

		final String fontName = bd.getString("fontName");
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(fontName);
		final String ttf = bd.getString("ttf");

		// The ttf extra is a path relative to the fonts asset folder, so a value x loads
		// "fonts/x".
		Typeface typeface = Typeface.createFromAsset(
				getActivity().getAssets(), "fonts/" + ttf);

		mini_nano.setText(generateSentence());

		mini_nano.setTypeface(typeface);
		rootView.setFocusableInTouchMode(true);
		return rootView;
	}

	public void onStart() {
		super.onStart();

		loadObjects();
	}

	private void loadObjects() {



	}

	/**
	 * Picks one entry of the characters string array at random and adds two spaces after it.
	 * Random.nextInt throws for a zero bound, so the array needs at least one item.
	 */
	public String generateSentence() {
		Random generator = new Random();
		String array[] = getResources().getStringArray(R.array.characters);
		int rndNum = generator.nextInt(array.length);
		String text = array[rndNum];

		return text + "  "; 
	}

	/**
	 * Makes the same choice as in the list fragment: a vendor font settings activity by class name
	 * on API 17 and up when the uppercased device name starts with the brand prefix, otherwise the
	 * display settings action, with the new-task flag set.
	 */
	private Intent loadSettings() {

		String brand = getDeviceName().toUpperCase(Locale.ENGLISH);
		Intent mIntent = new Intent();

		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && (brand.startsWith("SAMSUNG"))) {
			try {
				mIntent.setClassName("com.android.settings",
						"com.android.settings.flipfont.FontListProgressActivity");
			} catch (Exception e1) {
				e1.printStackTrace();
				try {
					mIntent.setClassName("com.sec.android.easysettings",
							"com.sec.android.easysettings.font.FontSetting");
				} catch (Exception e2) {
					e1.printStackTrace();
					mIntent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
				}
			}

		} else {
			mIntent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
		}
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return mIntent;
	}

	/** Returns the consumer friendly device name */
	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Manufacturer "acme" with model "acme X1" gives "Acme X1"; with model "Z5" it gives "Acme
		// Z5".
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Uppercases the first character; null or empty input becomes the empty string.
	 */
	private String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}
}
