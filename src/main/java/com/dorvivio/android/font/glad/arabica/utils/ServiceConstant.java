/*
 * Key names for the app name, store link and thumbnail values.
 */
package com.dorvivio.android.font.glad.arabica.utils;

public interface ServiceConstant {
    String appName = "app_name";
    String appPlayURL = "app_play_url";
    String appThumbURL = "app_thumb_url";
}
