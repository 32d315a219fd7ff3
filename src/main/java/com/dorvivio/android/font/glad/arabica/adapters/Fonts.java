package com.dorvivio.android.font.glad.arabica.adapters;

/**
 * Holds one font's display name, asset file name, region and resource id; toString returns the
 * name, so default adapter rows show it.
 */
public class Fonts {

	public String name;
	public String resourceId;
	public String fontTTF;
	public String region;

	public Fonts(){}

	public Fonts(String name, String fontTTF, String region, String resourceId){

		this.name = name;
		this.fontTTF = fontTTF;
		this.region = region;
		this.resourceId = resourceId;
	}

	public String getName() {

		return name;
	}

	public String getTTF(){

		return fontTTF;
	}
	@Override
	public String toString() {

		return name;
	}
}
