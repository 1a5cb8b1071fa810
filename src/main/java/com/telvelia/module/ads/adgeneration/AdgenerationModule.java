/*
 * Shows ad-generation SDK banner and interstitial ads from Cocos2d-x game code through static
 * methods, each of which posts its view work to the UI thread of the activity returned by
 * Cocos2dxActivity.getContext(). One banner and one interstitial are kept in static fields shared
 * by all calls. initBanner has to run before setBannerVisible does anything, and initInterstitial
 * has to complete before showInterstitial or stopInterstitial, which use the interstitial field
 * directly. Banner load failures restart loading except on limit or connection errors, and a
 * closed interstitial preloads the next one.
 */
package com.telvelia.module.ads.adgeneration;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;
import com.socdm.d.adgeneration.interstitial.ADGInterstitial;
import com.socdm.d.adgeneration.interstitial.ADGInterstitialListener;
import com.socdm.d.adgeneration.utils.LogUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdgenerationModule {
	private static ADG adView = null;
	private static ADGInterstitial interstitial = null;

	private static Activity getCurrentActivity() {
		return (Activity) Cocos2dxActivity.getContext();
	}

	public static void initBanner(final String bannerId, boolean isShowRightNow) {
		final Activity activity = getCurrentActivity();
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A banner from an earlier call is destroyed and its wrapper taken off the screen.
				if (adView != null) {
					adView.destroyAdView();
					((ViewGroup) adView.getParent().getParent()).removeView((View) adView.getParent());
				}
				adView = new ADG(activity);
				adView.setLocationId(bannerId);
				adView.setReloadWithVisibilityChanged(false);
				adView.setFillerRetry(false);
				adView.setAdListener(new ADGListener() {
					@Override
					public void onReceiveAd() {
						LogUtils.i("onReceiveAd");
					}

					@Override
					public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
						Log.i("Adgeneration", "onFailedToReceiveAd. (code: " + code.name() + ")");
						// Retry unless the limit is exceeded or there is no connection
						switch (code) {
						case EXCEED_LIMIT:
						case NEED_CONNECTION:
							break;

						default:
							// This reads the static field when the failure arrives, so if a newer
							// banner has replaced it by then, the newer one is restarted.
							adView.start();
							break;
						}
					}
				});
				
				// The wrapper is added through addContentView, so it sits on top of the existing
				// game view instead of replacing it.
				RelativeLayout relativeLayout = new RelativeLayout(getCurrentActivity());
				LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    			adView.setLayoutParams(params);
				// GONE keeps the hidden banner from taking layout space, yet start() below still
				// loads it so it can be shown later without waiting.
				int visibility = isShowRightNow ? View.VISIBLE : View.GONE;
				adView.setVisibility(visibility);
				relativeLayout.addView(adView);
				getCurrentActivity().addContentView(relativeLayout, rlp);
				adView.start();
			}
		});
		
	}
	

	public static void setBannerVisible(final String bannerId, final boolean visible) {
		Log.i("Adgeneration", "setBannerVisible " + bannerId);

		if (adView != null) {
			getCurrentActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					int visibility = View.VISIBLE;
					// Checked again because the field can be cleared by ReleaseAll between posting
					// this runnable and running it.
					if (adView != null) {
						if (adView.getChildCount() > 0) {
							// Recenters the SDK's first child on the assumption that it is a
							// WebView inside a FrameLayout; any cast or null failure is swallowed
							// so the visibility change below still happens.
							try {
								WebView webView = (WebView) adView.getChildAt(0);
								FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
								params.gravity = Gravity.CENTER_HORIZONTAL;
								webView.setLayoutParams(params);
							} catch (Exception ex) {
							}

						}
						if (!visible){
							visibility = View.GONE;
						}
						Log.i("Adgeneration", "visible " + visibility);
						adView.setVisibility(visibility);
					}
				}
			});
		}
	}
	
	public static void initInterstitial(final String interstitialId) {
		// Only the first call creates the interstitial; later calls, even with a different id,
		// change nothing.
		if(interstitial == null) {
			final Activity activity = (Activity) Cocos2dxActivity.getContext();
	    	activity.runOnUiThread(new Runnable() {
	    	    @Override
	    	    public void run() {
	    	    	interstitial = new ADGInterstitial(activity);
	    	    	interstitial.setAdBackGroundColor(Color.TRANSPARENT);
	    	    	interstitial.setLocationId(interstitialId);
	    	    	interstitial.setAdListener(new ADGInterstitialListener() {
	    				@Override
	    				public void onReceiveAd() {
	    					LogUtils.i("onReceiveAd");
	    				}
	    				
	    				@Override
	    				public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
	    					LogUtils.i("onFailedToReceiveAd (code:"+ code.name() + ")");
	    				}
	    				
	    				@Override
	    				public void onCloseInterstitial() {
	    					LogUtils.i("onCloseInterstitial");
	    					// Preloading on close means the next show() call has an ad ready
	    					// without waiting for a request.
	    					interstitial.preload();
	    				}
	    			});

	    	    	interstitial.preload();
	    	    }
	    	});
		}
	}
	
	public static void showInterstitial(final String interstitialId) {
		final Activity activity = (Activity) Cocos2dxActivity.getContext();
    	activity.runOnUiThread(new Runnable() {
    	    @Override
    	    public void run() {
    	    	interstitial.show();
    	    }
    	});
	}

	  public static void stopInterstitial(final String interstitialId) {

		final Activity activity = (Activity) Cocos2dxActivity.getContext();
	    activity.runOnUiThread(new Runnable() {
	    	@Override
	    	public void run() {
	    		interstitial.dismiss();
	    	}
	    });
	  }
	  
	  public static void ReleaseAll () {
		  // Only the banner is destroyed and dropped here; its wrapper layout and the interstitial
		  // are left as they are, and the call is not posted to the UI thread.
		  if (adView != null) {
			  adView.destroyAdView();
			  adView = null;
		  }
	  }
}
