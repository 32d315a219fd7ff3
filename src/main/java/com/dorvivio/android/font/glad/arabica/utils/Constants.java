/*
 * Holds app-wide string constants for the package name and version label.
 */
package com.dorvivio.android.font.glad.arabica.utils;

public class Constants {

    public static final String packageName = "com.dorvivio.android.font.glad.arabica";
    public static final String version = "v1.0.7 (build-8)";

}
