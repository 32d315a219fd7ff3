// Stand-in for Google Mobile Ads' AdRequest, which no registry here serves: an empty request that
// the InterstitialAd stand-in takes and never sends.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
