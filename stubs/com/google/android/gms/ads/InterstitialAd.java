// Stand-in for Google Mobile Ads' interstitial (com.google.android.gms.ads), which is not served by
// the registries here. No ad is fetched: loadAd loads one at once, and show() shows it as a dialog
// naming its ad unit.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class InterstitialAd {
	private final Context mContext;
	private String mAdUnitId = null;
	private AdListener mListener = null;
	private boolean mLoaded = false;

	public InterstitialAd(Context context) {
		mContext = context;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public boolean isLoading() {
		return false;
	}

	/** Shows the loaded ad, which is used up; closing it calls onAdClosed. */
	public void show() {
		if (!mLoaded) {
			return;
		}
		mLoaded = false;
		new AlertDialog.Builder(mContext)
				.setMessage(mAdUnitId)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (mListener != null) {
							mListener.onAdClosed();
						}
					}
				})
				.show();
	}
}
