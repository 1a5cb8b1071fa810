// Stand-in for Google Mobile Ads' banner (com.google.android.gms.ads), which is not served by the
// registries here. No ad is fetched: loadAd fills the view with a plain block of the ad size that
// names the ad unit.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private String mAdUnitId = null;

	public AdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		float density = getResources().getDisplayMetrics().density;
		setMinWidth(Math.round(adSize.mWidth * density));
		setMinHeight(Math.round(adSize.mHeight * density));
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
		setTextColor(Color.WHITE);
		setText(mAdUnitId);
	}
}
