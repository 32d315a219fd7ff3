// Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves: it only lets the
// app's ad code run. No ad ever arrives, so isLoaded stays false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// no ad server: nothing is loaded
	}
}
