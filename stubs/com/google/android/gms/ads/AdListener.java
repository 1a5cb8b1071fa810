// Stand-in for Google Mobile Ads' ad listener (com.google.android.gms.ads), which is not served by
// the registries here.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
