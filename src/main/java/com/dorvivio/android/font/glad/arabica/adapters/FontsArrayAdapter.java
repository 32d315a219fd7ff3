package com.dorvivio.android.font.glad.arabica.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivio.android.font.glad.arabica.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FontsArrayAdapter extends ArrayAdapter<Fonts> {

	// Logging Tag
	private static final String tag = "FontsArrayAdapter";
	// Context for the activity the adapter is in
	private Context context;
	// Reference to the font name TextView
	private TextView fontName;
	// Reference to the sample sentence TextView
	private TextView sampleSentence;
	private ImageView countryIcon;
	// List for holding Fonts Class Objects
	private List<Fonts> fonts = new ArrayList<Fonts>();
	// Directory holding the TTF Files
	private static final String ASSETS_DIR = "fonts/";

	// Constructor
	public FontsArrayAdapter(Context context, int resource, List<Fonts> objects) {
		super(context, resource, objects);
		this.context = context;
		// The list given here is the one shown, and getCount and getItem read it directly.
		this.fonts = objects;
	}

	@Override
	public int getCount() {
		return this.fonts.size();
	}

	@Override
	public Fonts getItem(int position) {
		return fonts.get(position);
	}

	// Each row View is uniquely generated and customized here
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		if(row == null) {
			Log.d(tag, "Starting XML Row Inflation ... ");
			LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = layoutInflater.inflate(R.layout.cardview_fonts, parent, false);
			Log.d(tag, "Successfully completed XML Row Inflation!");
		}

		// Get (a reference to) the Fonts we want to display on the row
		Fonts obj = getItem(position);

		// Store the font name view
		fontName = (TextView) row.findViewById(R.id.tvtitle);
		// Store the sample sentence view
		sampleSentence = (TextView) row.findViewById(R.id.tvdesc);
		String generatedSentence = generateSentence();
		
		//Set the font name
		fontName.setText(obj.name);

		Typeface typeface;
		// fontTTF must name a file under the fonts/ folder in assets, for example "x.ttf" becomes
		// "fonts/x.ttf"; a missing file makes createFromAsset throw.
		typeface = Typeface.createFromAsset(getContext().getAssets(),
				ASSETS_DIR + obj.fontTTF);
		fontName.setTypeface(typeface);

		sampleSentence.setText(generatedSentence);
		sampleSentence.setTypeface(typeface);

		return row;
	}
	
	/**
	 * The sentences array must not be empty, or nextInt(0) throws IllegalArgumentException. Two
	 * trailing spaces are added to every sentence.
	 */
	public String generateSentence(){
		
		Random rand = new Random();
		String[] sentenceExamples = context.getResources().getStringArray(R.array.sentences);
		String randomSentence = sentenceExamples[rand.nextInt(sentenceExamples.length)];
		return randomSentence + "  ";
	}

}
