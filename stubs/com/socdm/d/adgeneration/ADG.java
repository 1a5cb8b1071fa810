// Stand-in for the Ad Generation SDK's banner (com.socdm.d.adgeneration), which is not served by the
// registries here. No ad is fetched: start() puts one blank WebView in as the ad, or reports
// NEED_CONNECTION when the device has no network.
package com.socdm.d.adgeneration;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class ADG extends FrameLayout {
	private ADGListener mListener = null;

	public ADG(Context context) {
		super(context);
	}

	public void setLocationId(String locationId) {
	}

	public void setReloadWithVisibilityChanged(boolean reload) {
	}

	public void setFillerRetry(boolean retry) {
	}

	public void setAdListener(ADGListener listener) {
		mListener = listener;
	}

	public void start() {
		NetworkInfo network = ((ConnectivityManager) getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			if (mListener != null) {
				mListener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NEED_CONNECTION);
			}
			return;
		}
		removeAllViews();
		WebView ad = new WebView(getContext());
		ad.setBackgroundColor(Color.rgb(0x33, 0x66, 0xcc));
		addView(ad, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));
		if (mListener != null) {
			mListener.onReceiveAd();
		}
	}

	public void destroyAdView() {
		removeAllViews();
	}

	private int dp(int value) {
		return Math.round(value * getResources().getDisplayMetrics().density);
	}
}
