// Stand-in for the Ad Generation SDK's interstitial listener (com.socdm.d.adgeneration), which is
// not served by the registries here.
package com.socdm.d.adgeneration.interstitial;

import com.socdm.d.adgeneration.ADGConsts;

public interface ADGInterstitialListener {
	void onReceiveAd();

	void onFailedToReceiveAd(ADGConsts.ADGErrorCode code);

	void onCloseInterstitial();
}
