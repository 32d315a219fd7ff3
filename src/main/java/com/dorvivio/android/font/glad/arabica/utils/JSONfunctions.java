package com.dorvivio.android.font.glad.arabica.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

public class JSONfunctions {

	/**
	 * GETs the URL and returns its body as a JSON array, or null when it can't be had or read.
	 */
	public static JSONArray getJSONfromURL(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				// Always decodes as UTF-8. An error status makes getInputStream throw, which ends
				// in null.
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				StringBuilder body = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					body.append(line).append('\n');
				}
				return new JSONArray(body.toString());
			} finally {
				// Runs after the array is built, on success and on failure alike.
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
