package com.dorvivio.android.font.glad.arabica.adapters;

/**
 * Plain holder for one app entry; every field starts null until set.
 */
public class AppInfo {
	private String app_name;
	private String app_play_url;
	private String app_thumb_url;
	/**
	 * @return the app_name
	 */
	public String getAppName() {
		return app_name;
	}
	/**
	 * @param app_name the app_name to set
	 */
	public void setAppName(String app_name) {
		this.app_name = app_name;
	}
	/**
	 * @return the app_play_url
	 */
	public String getAppPlayURL() {
		return app_play_url;
	}
	/**
	 * @param app_play_url the app_play_url to set
	 */
	public void setAppPlayURL(String app_play_url) {
		this.app_play_url = app_play_url;
	}
	/**
	 * @return the app_thumb_url
	 */
	public String getAppThumbURL() {
		return app_thumb_url;
	}
	/**
	 * @param app_thumb_url the app_thumb_url to set
	 */
	public void setAppThumbURL(String app_thumb_url) {
		this.app_thumb_url = app_thumb_url;
	}
}
