// Stand-in for Google Mobile Ads' ad request (com.google.android.gms.ads), which is not served by
// the registries here.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
