/*
 * Loads font descriptors from the app's xml asset folder on a background task and shows them in a
 * list, opening a preview screen for the tapped font. MyTask starts only when there is no saved
 * state. Its background step feeds each asset stream into one FontParser, which appends one Fonts
 * entry per parsed document to its own list, and the result is stored in fontList. On the UI
 * thread that list is bound to the lvFonts view through FontsArrayAdapter, and clicks index back
 * into the same fontList. A settings intent builder and device name helpers sit beside this flow.
 */
package com.dorvivio.android.font.glad.arabica.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorvivio.android.font.glad.arabica.PreviewActivity;
import com.dorvivio.android.font.glad.arabica.R;
import com.dorvivio.android.font.glad.arabica.adapters.Fonts;
import com.dorvivio.android.font.glad.arabica.adapters.FontsArrayAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class FontListFragment extends Fragment {

	public static final String TAG = FontListFragment.class.getSimpleName();

	/**
	 * Set by the background step and read on the UI thread afterwards; it stays null until
	 * doInBackground returns, so the adapter and click handler depend on that order.
	 */
	List<Fonts> fontList;

	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		// Skipped when the fragment is restored from saved state, so a recreated fragment starts
		// no new load.
		if (savedInstance == null) {
			new MyTask().execute("");
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_profile, container,
				false);
		rootView.setFocusableInTouchMode(true);

		return rootView;
	}

	public void onStart() {
		super.onStart();

	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

	/**
	 * Builds an intent for a font settings screen. When the API level is at least 17 and the
	 * uppercased device name starts with the checked brand prefix, it targets a vendor settings
	 * activity by class name. A second vendor class and then the generic display settings are the
	 * fallbacks if setting the class name throws. Every other device gets the display settings
	 * action.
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
		// The new-task flag lets this intent be started from a context that is not an activity.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return mIntent;
	}

    /** Returns the consumer friendly device name */
    public String getDeviceName() {
        // The prefix test is case-sensitive: manufacturer "acme" with model "acme X1" gives "Acme
        // X1", while model "Z5" gives "Acme Z5".
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Uppercases only the first character and turns null or empty input into the empty string;
     * "acme" becomes "Acme", and "Acme" is returned unchanged.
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

    /**
     * Shows an indeterminate progress dialog, parses the descriptors off the UI thread, then binds
     * the result and closes the dialog; pDialog carries the dialog from the first step to the
     * last.
     */
    class MyTask extends AsyncTask<String, Void, Void> {
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			Drawable d = getResources().getDrawable(R.drawable.circular_progress_bar);
	        pDialog.setIndeterminateDrawable(d);
			pDialog.setIndeterminate(true);
			pDialog.setMessage(getResources().getString(R.string.loading));
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {

			// One parser collects the entries of all files, so its list grows by one per parsed
			// descriptor, in the order the asset listing returns them.
			FontParser fontParser = new FontParser();
			// Parse every font descriptor in the assets' xml folder
			try {
				AssetManager manager = getActivity().getAssets();
				String assetsList[] = manager.list("xml");
				for (String strXMLfile : assetsList) {
					fontParser
							.parse(getActivity().getAssets().open(
									"xml/" + strXMLfile));
				}
			} catch (IOException e) {
				// An IO failure ends the loop early; entries parsed before it are still published
				// below.
				e.printStackTrace();

			}
			fontList = fontParser.getList();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				FontsArrayAdapter mArrayAdapter = new FontsArrayAdapter(getActivity(),
						R.layout.cardview_fonts, fontList);

				// The list view is looked up in the activity's hierarchy, so it must already be
				// laid out when the task finishes.
				ListView fontListView = (ListView) getActivity().findViewById(R.id.lvFonts);
				fontListView.setAdapter(mArrayAdapter);
				fontListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Position indexes the same list the adapter was built from.
						Fonts font = fontList.get(position);
						Intent i = new Intent(getActivity(), PreviewActivity.class);
						// These extra keys are the ones FontPreview reads from its activity's
						// intent.
						i.putExtra("fontName", font.getName());
						i.putExtra("ttf", font.getTTF());
						getActivity().startActivity(i);
						
					}
				});
				pDialog.dismiss();
				pDialog = null;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Turns one XML font descriptor per parse call into a Fonts entry and appends it to a list
	 * that persists across calls; a new factory and builder are made for every stream.
	 */
	class FontParser {
		private static final String tag = "FontsParser";
		private static final String FILE_EXTENSION = ".png";

		private final List<Fonts> list = new ArrayList<Fonts>();
		private DocumentBuilderFactory factory;
		private DocumentBuilder builder;

		private String getNodeValue(NamedNodeMap attr, String nodeName) {
			Node value = attr.getNamedItem(nodeName);
			String nodeValue = null;
			if (value != null) {
				nodeValue = value.getNodeValue();
			}
			return nodeValue;
		}
		/**
		 * Returns the text of the element's first child, or "?" when that child is missing or is
		 * not character data, as with an empty element.
		 */
		public String getCharacterDataFromElement(Element e) {
		    Node child = e.getFirstChild();
		    if (child instanceof CharacterData) {
		       CharacterData cd = (CharacterData) child;
		       return cd.getData();
		    }
		    return "?";
		}
		public List<Fonts> getList() {
			return list;
		}

		public void parse(InputStream in) {
			factory = DocumentBuilderFactory.newInstance();
			try {
				builder = factory.newDocumentBuilder();

				Document document = builder.parse(in, null);

				// Merges adjacent text nodes so an element's first child holds its whole text.
				document.getDocumentElement().normalize();

				String fontDisplayName = "";
				Element root = (Element) document.getElementsByTagName("font")
						.item(0);

				// The display name stays empty when the first font element has no displayname
				// attribute.
				if (root.hasAttributes()) {
					NamedNodeMap rAttr = root.getAttributes();
					Node fBaseNameNode = rAttr.getNamedItem("displayname");

					if (null != fBaseNameNode)
						fontDisplayName = fBaseNameNode.getTextContent();
				}

				NodeList files = document.getElementsByTagName("file");
				
				String fontNameNVersion = "";
				String fontName = "";
				
				// Only the first <file> entry is read
				for (int iItem = 0; iItem < 1; iItem++) {

					Node node = files.item(iItem);
					Element file = (Element) node;
					NodeList filenames = file
							.getElementsByTagName("filename");

					// Both names take the same text; with several filename elements the last one
					// wins, and with none both stay empty.
					for (int iInnerElement = 0; iInnerElement < filenames
							.getLength(); iInnerElement++) {
						node = filenames.item(iInnerElement);
						Element filename = (Element) node;
						fontNameNVersion = getCharacterDataFromElement(filename);
						fontName = getCharacterDataFromElement(filename);
					}
					// The image name is the file text plus ".png", so "Foo" yields "Foo.png".
					Fonts fonts = new Fonts(fontDisplayName, fontNameNVersion, fontName, fontNameNVersion + FILE_EXTENSION);

					list.add(fonts);
					Log.d(tag, fonts.toString());

				}

			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
		}
	}

}
