/*
 * Wraps the Adfurikun interstitial SDK in static methods for native game code. InitInterstial
 * creates the single listener instance, then on the UI thread registers two settings for the same
 * app id. The first setting has an empty custom button text and the second has the exit button
 * text. The show methods do nothing until the instance exists, and then pass INTERSAD_DEFAULT or
 * INTERSAD_CUSTOM with the instance as listener. When the custom-close callback reports
 * INTERSAD_CUSTOM, the current activity is finished.
 */
package com.telvelia.module.ads.adfurikun;

import android.app.Activity;

import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;
import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Interstital implements OnAdfurikunIntersAdFinishListener {

	//Interstital ID
	public final static int INTERSAD_DEFAULT = 0;
    // 通常のインターステイシャル
    public final static int INTERSAD_DEFAULT_FREQUENCY = 0;					 // 発火要求無視頻度
    public final static int INTERSAD_DEFAULT_MAX = 0;					     // 発火最大数
    public final static String INTERSAD_TITLEBAR_TEXT = "おススメ";		 // タイトルバーに表示される文字列
    public final static String INTERSAD_BUTTON_NAME = "チェックする";		   // OKボタンの文字列
    
    /** カスタムインターステイシャル */
    public final static int INTERSAD_CUSTOM = 1;							 // Custom Intersteitial ID の値
    
    public final static int INTERSAD_CUSTOM_FREQUENCY = 0;				     // 発火要求無視頻度
    public final static int INTERSAD_CUSTOM_MAX = 0;					     // 発火最大数
    public final static String INTERSAD_CUSTOM_BUTTON_NAME = "アプリ終了";			// カスタムボタンの文字列
    
    ///Single ton....
	private static Interstital sInstance = null;

	public static void InitInterstial(final String appId){
		// Calling InitInterstial again keeps the same instance but registers both settings again.
		if(sInstance == null){
			sInstance = new Interstital();
		}
		
		((Activity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Both settings use a frequency and a maximum of 0. The two calls differ only in
				// their last argument, the custom button text.
				AdfurikunIntersAd.addIntersAdSetting((Activity) Cocos2dxActivity.getContext(), 	appId, 
																							INTERSAD_TITLEBAR_TEXT, 
																							INTERSAD_DEFAULT_FREQUENCY,
																							INTERSAD_DEFAULT_MAX, 
																							INTERSAD_BUTTON_NAME,	// OKボタンの文字列
																							"" );
				
				AdfurikunIntersAd.addIntersAdSetting((Activity) Cocos2dxActivity.getContext(),	appId, 
																							INTERSAD_TITLEBAR_TEXT, 
																							INTERSAD_DEFAULT_FREQUENCY,
																							INTERSAD_DEFAULT_MAX, 
																							INTERSAD_BUTTON_NAME,	// OKボタンの文字列
																							INTERSAD_CUSTOM_BUTTON_NAME );
			}
		});
	}

	public static void ShowInterstial(){
		showIntersAd(INTERSAD_DEFAULT);
	}
	
	public static void ShowExitInterstial(){
		showIntersAd(INTERSAD_CUSTOM);
	}
	
	/**
	 * The SDK's interstitials are finalized, but sInstance stays set, so later show calls still
	 * pass their null check.
	 */
	public static void Destroy(){
		AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
	}
	
	private static void showIntersAd(final int index){
		// Before InitInterstial has run, the request is dropped without any callback.
		if (sInstance != null) {
			((Activity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AdfurikunIntersAd.showIntersAd((Activity) Cocos2dxActivity.getContext(), index, sInstance);
				}
			});
		}
	}
	
	// Callback from Adfurikun
	@Override
	public void onAdfurikunIntersAdClose(int index) {
		
	}

	@Override
	public void onAdfurikunIntersAdCustomClose(int index) {
		switch (index) {
		case INTERSAD_DEFAULT: // Default Intersteitial
			
			break;
			
		case INTERSAD_CUSTOM: // 閉じる(アプリ終了)インターステイシャル
			
			//Finishing app....
			((Activity) Cocos2dxActivity.getContext()).finish();
			break;
		}
	}

	@Override
	public void onAdfurikunIntersAdError(int index, int code) {
		switch (code) {
        default:
            break;
		}
	}

	@Override
	public void onAdfurikunIntersAdMaxEnd(int index) {
		
	}

	@Override
	public void onAdfurikunIntersAdSkip(int index) {
		
	}
}
