/*
 * Drives the Adfurikun rewarded-video SDK through static methods that share one
 * AdfurikunMovieReward. InitVideoReward creates it on the UI thread with a listener that only logs
 * preload progress. ShowVideoReward plays the video only when it is prepared, tells native code
 * when playback starts, and on finish or failure reloads before reporting the result. Pause,
 * Resume and Destroy, called from GameActivity's lifecycle, do nothing while no instance exists.
 */
package com.telvelia.module.ads.adfurikun;

import android.app.Activity;
import android.util.Log;

import jp.tjkapp.adfurikunsdk.movieReward.AdfurikunMovieReward;
import jp.tjkapp.adfurikunsdk.movieReward.MovieRewardData;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MovieReward 
{
	private static AdfurikunMovieReward mReward = null;

	public static void InitVideoReward(final String appId)
	{
		// mReward stays null until the posted Runnable runs, so until then IsVideoRewardReady
		// returns false and ShowVideoReward only logs.
		if(mReward == null)
		{
			((Activity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mReward = new AdfurikunMovieReward(appId,(Activity) Cocos2dxActivity.getContext());
					
					mReward.setStateListener(new AdfurikunMovieReward.Inf_StateListener() {
						// 動画の事前読み込みを開始しました。
						@Override
						public void onStartPreload(MovieRewardData data) {
							Log.v("adfurikun", "動画の事前読み込みを開始しました。" + data.adnetworkKey + ":" + data.adnetworkName);
						}

						// 動画の準備が完了しました。
						@Override
						public void onPrepareSuccess(MovieRewardData data) {
							Log.v("adfurikun", "動画の準備が完了しました。" + data.adnetworkKey + ":" + data.adnetworkName);
						}

						// 動画の事前読み込みに失敗しました。
						@Override
						public void onFailurePreload(MovieRewardData data) {
							Log.v("adfurikun", "動画の事前読み込みが失敗しました。" + data.adnetworkKey + ":" + data.adnetworkName);
						}
					});		
				}
			});
		}
	}
	
	
	public static boolean IsVideoRewardReady()
	{
		// Returns false before initialization and after Destroy, and otherwise whatever the SDK
		// reports as prepared.
		return mReward != null && mReward.isPrepared();
	}
	
	public static void ShowVideoReward()
	{
		// The check runs on the caller's thread, while play runs later on the UI thread.
		if (mReward != null && mReward.isPrepared()) 
		{
			((Activity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.v("adfurikun", "動画広告の準備が完了しました。");
					mReward.play(new AdfurikunMovieReward.Inf_ActionListener() 
					{
						// 動画広告の再生を開始しました。
						@Override
						public void onStartPlaying(MovieRewardData data) {
							Log.v("adfurikun", "動画広告の再生を開始しました。(" + data.adnetworkKey + ":" + data.adnetworkName + ")");
							OnVideoRewardShowed();
						}

						// 動画広告の再生が完了しました。
						@Override
						public void onFinishedPlaying(MovieRewardData data) {
							Log.v("adfurikun", "動画広告の再生が完了しました。(" + data.adnetworkKey + ":" + data.adnetworkName + ")");
							// Preloading of the next video starts before native code hears the
							// result. Only this path reports true.
							mReward.reload();
							Log.v("adfurikun", "動画広告の再読み込みを開始します。");
							OnVideoRewardClosed(true);
						}

						// 動画広告の再生が失敗しました。
						@Override
						public void onFailedPlaying(MovieRewardData data) {
							Log.v("adfurikun", "動画広告の再生が中断しました。(" + data.adnetworkKey + ":" + data.adnetworkName + ")");
							mReward.reload();
							Log.v("adfurikun", "動画広告の再読み込みを開始します。");
							// An interrupted play also reloads, but reports false to native code.
							OnVideoRewardClosed(false);
							
						}

					});
					
				}
			});

		} else {
			Log.v("adfurikun", "動画広告の準備中です。");
		}
	}
	
	public static void Pause(){
		if(mReward != null){
			mReward.onPause();
		}
	}
	
	public static void Resume(){
		if(mReward != null){
			mReward.onResume();
		}
	}
	
	public static void Destroy(){
		if(mReward != null){
			mReward.onDestroy();
			// Clearing the field lets a later InitVideoReward build a fresh instance.
			mReward = null;
		}
	}
	
	public static native void OnVideoRewardClosed(boolean success);
	public static native void OnVideoRewardShowed();
	
}
