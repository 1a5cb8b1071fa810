/*
 * Shows Google Mobile Ads banner and interstitial ads from Cocos2d-x game code through static
 * methods that post their work to the Cocos2d-x activity's UI thread. One AdView and one
 * InterstitialAd are held in static fields, so initBanner must run before setBannerVisible.
 * showInterstitial creates and starts loading the interstitial on its first call without showing
 * it; later calls show it if loaded or request a new load if none is pending. The close listener
 * calls showInterstitial again, which takes the reload branch once the shown ad no longer reports
 * loaded.
 */
package com.telvelia.module.ads.admob;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdmobModule {
	private static AdView mAdView = null;
	private static boolean mIsShowInterstitial = false;
	private static InterstitialAd mInterstitial = null;
	
	public static void initBanner(final String bannerId, boolean isShowRightNow) {
		final Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
    	    @Override
    	    public void run() {
    	    	// The container fills the whole screen so the banner can be pinned to its bottom
    	    	// edge through adParams.
    	    	LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    			rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    	    	RelativeLayout layout = new RelativeLayout(activity);
    	    	layout.setLayoutParams(rlp);
    	    	activity.addContentView(layout, rlp);
    	    	
    	    	RelativeLayout.LayoutParams adParams =
    	    	        new RelativeLayout.LayoutParams(
    	    	            LayoutParams.WRAP_CONTENT,
    	    	            LayoutParams.WRAP_CONTENT);
    	    	adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    	    	adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

	        	// Each call adds a new layout and AdView, and the field then refers only to the
	        	// newest one.
	        	mAdView = new AdView(activity);
	        	mAdView.setAdUnitId(bannerId);
	        	mAdView.setAdSize(AdSize.BANNER);
	        	layout.addView(mAdView, adParams);
	        	
	        	AdRequest adRequest = new AdRequest.Builder().build();
	        	mAdView.loadAd(adRequest);
	        	// Visibility is set after loadAd, so a hidden banner still loads and can be shown
	        	// at once later.
	        	mAdView.setVisibility(isShowRightNow?View.VISIBLE:View.GONE);
    	    }
    	});
	}
	
	public static void setBannerVisible(final String bannerId, final boolean visible) {
		final Activity activity = (Activity) Cocos2dxActivity.getContext();
    	activity.runOnUiThread(new Runnable() {
    	    @Override
    	    public void run() {
    	    	// Assumes initBanner has already run; the field is not checked for null here.
    	    	mAdView.setVisibility(visible?View.VISIBLE:View.GONE);
    		   }
    	});
	}
	
	public static void stopInterstitial(final String interstitialId) {
		
		final Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
    	    @Override
    	    public void run() {
    	    	// Only the flag is reset; no interstitial is closed by this call.
    	    	mIsShowInterstitial = false;
    	    }
    	});
	}
	
	public static void showInterstitial(final String interstitialId) {
		((Activity)Cocos2dxActivity.getContext())
	            .runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	                	// The first call only requests an ad, so a game must call again after
	                	// loading to actually display it.
	                	if(mInterstitial == null) {
	        	        	mInterstitial = new InterstitialAd(Cocos2dxActivity.getContext());
	        	        	mInterstitial.setAdUnitId(interstitialId);
	        	        	mInterstitial.setAdListener(new AdListener() {
	        	        		@Override
	        	        		public void onAdClosed() {
	        	        			// Preload the next interstitial once this one is closed
	        	        			showInterstitial(interstitialId);
	        	        		}
	        	        	});
	        	        	
	        	        	AdRequest adRequest = new AdRequest.Builder().build();
	        	        	mInterstitial.loadAd(adRequest);
	                	} else {
		    	    	// For example, a call during a pending request does nothing, a call after
		    	    	// the request finishes shows the ad, and a call after a failed request
		    	    	// starts another one.
		    	    	if (mInterstitial.isLoaded() == true) {
		    	    		mInterstitial.show();
		    	    	} else if (mInterstitial.isLoading() == false) {
		    	        	AdRequest adRequest = new AdRequest.Builder().build();
		    	        	mInterstitial.loadAd(adRequest);
		    	        }
	                	}
	                }
	        });
	}

}
