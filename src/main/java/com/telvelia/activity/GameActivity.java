/*
 * Hosts the Cocos2d-x game. On creation it sends the volume keys to the music stream, forces a
 * Japanese locale and registers itself as the handler that NotificationModule calls when native
 * code asks for push registration. The lifecycle callbacks keep the rewarded-video module in step
 * with the activity, and release ad resources before the superclass is destroyed.
 */
package com.telvelia.activity;

import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telvelia.module.AppConfig;
import com.telvelia.module.NotificationModule;
import com.telvelia.module.ads.adfurikun.MovieReward;
import com.telvelia.module.ads.adgeneration.AdgenerationModule;

import java.io.IOException;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity implements NotificationModule.NotificationModuleHandler {

	private static final String TAG = AppConfig.APP_LOG_TAG
			+ GameActivity.class.getSimpleName();
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The hardware volume keys then change the game's music volume rather than the ringer
		// volume.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Japanese language
		Configuration configuration = new Configuration();
		// Both the JVM default locale and the resources configuration are set, so formatting calls
		// and resource lookups both resolve to Japanese.
		Locale.setDefault(Locale.JAPAN);
		configuration.locale = Locale.JAPAN;
		getBaseContext().getResources().updateConfiguration(configuration, null);
		
		// NotificationModule.registerUser reaches registerUser below through this static field.
		NotificationModule.mHandler = this;
	}

	/**
	 * Asks Google Cloud Messaging for a registration id off the UI thread and hands it to native
	 * code. Nothing is sent when registration fails.
	 */
	@Override
	public void registerUser() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					return GoogleCloudMessaging.getInstance(getApplicationContext()).register(AppConfig.GCM_SENDER_ID);
				} catch (IOException e) {
					Log.w(TAG, "GCM registration failed", e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(String registerId) {
				if (registerId != null) {
					NotificationModule.sendRegisterId(registerId);
				}
			}
		}.execute();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MovieReward.Resume();

	}

	@Override
	protected void onPause() {
		// The video SDK is paused before the activity's own pause work, which mirrors onResume,
		// where it is resumed after super.onResume.
		MovieReward.Pause();

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		AdgenerationModule.ReleaseAll();
		MovieReward.Destroy();
		super.onDestroy();
	}
}
