// Stand-in for Google Mobile Ads' ad sizes (com.google.android.gms.ads), which is not served by the
// registries here.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int mWidth;
	final int mHeight;

	public AdSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}
}
