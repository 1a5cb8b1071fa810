// Stand-in for the Ad Generation SDK's interstitial (com.socdm.d.adgeneration), which is not served
// by the registries here. No ad is fetched: preload() readies one at once, and show() shows it as a
// dialog naming its location id.
package com.socdm.d.adgeneration.interstitial;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ADGInterstitial {
	private final Context mContext;
	private String mLocationId = null;
	private ADGInterstitialListener mListener = null;
	private boolean mReady = false;
	private AlertDialog mDialog = null;

	public ADGInterstitial(Context context) {
		mContext = context;
	}

	public void setAdBackGroundColor(int color) {
	}

	public void setLocationId(String locationId) {
		mLocationId = locationId;
	}

	public void setAdListener(ADGInterstitialListener listener) {
		mListener = listener;
	}

	public void preload() {
		mReady = true;
		if (mListener != null) {
			mListener.onReceiveAd();
		}
	}

	/** Shows the ready ad, which is used up; does nothing when none is ready. */
	public void show() {
		if (!mReady) {
			return;
		}
		mReady = false;
		mDialog = new AlertDialog.Builder(mContext)
				.setMessage(mLocationId)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						mDialog = null;
						if (mListener != null) {
							mListener.onCloseInterstitial();
						}
					}
				})
				.show();
	}

	public void dismiss() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
}
