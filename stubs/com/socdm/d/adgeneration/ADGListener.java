// Stand-in for the Ad Generation SDK's banner listener (com.socdm.d.adgeneration), which is not
// served by the registries here.
package com.socdm.d.adgeneration;

public interface ADGListener {
	void onReceiveAd();

	void onFailedToReceiveAd(ADGConsts.ADGErrorCode code);
}
