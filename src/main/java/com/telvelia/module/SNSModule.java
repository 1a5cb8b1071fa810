/*
 * Shares an image and text to Facebook, Twitter or LINE, and opens a Facebook page. Each public
 * share method goes through shareImage. It copies the image to one fixed external-storage file on
 * a background thread, then on the UI thread either calls share with the copy's path or reports
 * failure. share either opens LINE through its URL scheme with the text only, or builds a chooser
 * limited to installed apps whose package or activity name contains the service name. Every path
 * through share ends by reporting its outcome to native code through OnShared.
 */
package com.telvelia.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import com.matome.LastPlaceGal.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.telvelia.utils.FileUtils;
import jp.telvelia.utils.RepeatSafeToast;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SNSModule {
	final static private String TAG = SNSModule.class.getSimpleName();

	private final static String APP_NAME_FACEBOOK = "facebook";
	private final static String APP_NAME_TWITER = "twitter";
	private final static String APP_NAME_LINE = "line";
	/**
	 * Shares copy into this folder, not the one named in AppConfig.
	 */
	private static final String FOLDER_APP_CACHE = "/com.telvelia.module/";
	private static final String FILE_NAME_SCREENSHOT ="screenshot.jpg";
	/**
	 * Get the current Activity
	 */
	private static Activity getCurrentActivity(){
		return (Activity) Cocos2dxActivity.getContext();
	}

	public static void shareImageToFacebook(String text, String pathImage){
		Log.d(TAG, "shareImageToFacebook: " + pathImage);
		shareImage(APP_NAME_FACEBOOK, text, pathImage);
	}

	public static void shareImageToTwiter(String text, String pathImage){
		Log.d(TAG, "shareImageToTwiter: " + pathImage);
		shareImage(APP_NAME_TWITER, text, pathImage);
	}

	public static void shareImageToLine(String text, String pathImage){
		Log.d(TAG, "shareImageToLine: " + pathImage);
		shareImage(APP_NAME_LINE, text, pathImage);
	}

	private static void shareImage(final String appName, final String text, final String pathImage){
		//copy image to cache

		if (pathImage == null || pathImage.length() == 0) {
			// A null or empty path returns before any copy is made, and OnShared is not called in
			// this case, unlike the later failures.
			return;
		}

		AsyncTask<Void, Void, String> aSync = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				//Save file
				try {
					// Every share uses this same destination, for example external storage root +
					// "/com.telvelia.module/screenshot.jpg".
					String pathScreenshot = Environment.getExternalStorageDirectory().toString() + FOLDER_APP_CACHE + FILE_NAME_SCREENSHOT;

					File oFile = new File(pathImage);
					File dFile = new File(pathScreenshot);
					FileUtils.copyDirectory(oFile, dFile);
					// Returning the copy's path hands it to onPostExecute, which runs on the UI
					// thread where share can start activities.
					return pathScreenshot;
				} catch (Exception e) {
					e.printStackTrace();
					// A null result skips the share, and onPostExecute reports the failure.
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
	
	
				if (result != null && result.length() > 0)
				{
	
					share(appName, result, text);
				}
				else
				{
					OnShared(false);
				}
			}
		};
	
		aSync.execute();
	}

	@Override
	protected void finalize() throws Throwable {
	    super.finalize();
	}
	
	/**
	 * Lists every activity that accepts a generic ACTION_SEND and returns true at the first one
	 * whose class name contains "line". The test is case-sensitive and looks only at the class
	 * name, unlike the package-or-name test in share.
	 */
	private static boolean CheckExistLine()
	{
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("*/*");
		shareIntent.putExtra(Intent.EXTRA_TEXT, "");
		final PackageManager pm = getCurrentActivity().getPackageManager();
		final List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
		int len = activityList.size();
		for (int i = 0; i < len; i++) {
			final ResolveInfo app = activityList.get(i);
			if (app.activityInfo.name.contains(APP_NAME_LINE)) {
				return true;
			}
		}
		return false;
	}

	@SuppressLint("DefaultLocale")
	private static void share(String nameApp, String imagePath, String message) {
		try {
			
			// compareTo returning 0 means an exact string match, so only the "line" constant takes
			// this branch.
			if (nameApp.compareTo(APP_NAME_LINE) == 0)
			{
				if (CheckExistLine())
				{
					String urlLine = "line://msg/text/"+ Uri.encode(message);
					Uri uriLine = Uri.parse(urlLine);
					Intent sendIntent = new Intent(Intent.ACTION_VIEW, uriLine);
					getCurrentActivity().startActivity(sendIntent);
					OnShared(true);
				}
				else
				{
					OnShared(false);
					Toast.makeText(Cocos2dxActivity.getContext(), "Line not install", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				final List<Intent> targetedShareIntents = new ArrayList<Intent>();
				final Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg"); // need this
				final Activity appActivity = getCurrentActivity();
				final List<ResolveInfo> resInfo = appActivity.getPackageManager().queryIntentActivities(share, 0);
					for (final ResolveInfo info : resInfo) {
						final Intent targetedShare = new Intent(Intent.ACTION_SEND);
						targetedShare.setType("image/jpg");
						// Lower-casing both names makes the match case-insensitive. For example, a
						// package whose name contains "twitter" matches when nameApp is "twitter".
						// Several activities of one app can each add an intent.
						if (info.activityInfo.packageName.toLowerCase().contains(nameApp) || 
								info.activityInfo.name.toLowerCase().contains(nameApp)) {
							targetedShare.putExtra(Intent.EXTRA_SUBJECT, appActivity.getString(R.string.app_name));
							targetedShare.putExtra(Intent.EXTRA_TEXT, message);
							targetedShare.putExtra(Intent.EXTRA_TITLE, message);
							// The stream points at the external-storage copy made by shareImage,
							// not at the caller's original file.
							targetedShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
							targetedShare.setPackage(info.activityInfo.packageName);

							// Also add component name for ChooserType items
							final ActivityInfo activity = info.activityInfo;
							final ComponentName name = new ComponentName(
									activity.applicationInfo.packageName, activity.name);
							// With both the package and the component set, the intent is pinned to
							// exactly the activity that matched.
							targetedShare.setComponent(name);
							targetedShareIntents.add(targetedShare);
						}
					}

					if (targetedShareIntents.size() > 0) {
						// The first matched intent becomes the chooser's main target and is
						// removed from the list, so EXTRA_INITIAL_INTENTS adds only the rest. With
						// a single match, the chooser holds just that one.
						final Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), appActivity.getString(R.string.ot__sns_module__title_share_popup));
						chooserIntent.putExtra(
								Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
	
						appActivity.startActivity(chooserIntent);
						OnShared(true);
					} else {
						int idStrAlert;
						// The alert text is picked by exact name. Any name other than facebook or
						// twitter gets the LINE message.
						if (nameApp.compareTo(APP_NAME_FACEBOOK) == 0) {
							idStrAlert = R.string.ot__snsmodule__app_activity_alert_not_found_facebook_application;
						} else if (nameApp.compareTo(APP_NAME_TWITER) == 0) {
							idStrAlert = R.string.ot__snsmodule__app_activity_alert_not_found_twitter_application;
						} else {
							idStrAlert = R.string.ot__snsmodule__app_activity_alert_not_found_line_application;
						}
						RepeatSafeToast.show(appActivity, idStrAlert);
						OnShared(false);
					}
			}
		} catch (final Exception e) {
			Log.v("VM","Exception while sending image on"+ nameApp + " " + e.getMessage());
			OnShared(false);
		}
	}

	public static void OpenFacebookPage(String facebookId) {
		final Activity activity = (Activity) Cocos2dxActivity.getContext();
		PackageInfo info = null;
		try {
			info = activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Intent intent = null;
		if (info != null && info.applicationInfo.enabled) {
			// we found the Facebook installed and enabled, use fb:// to go to the Facebook app on Android
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + facebookId));
		} else {
			// we either didn't find the Facebook app or it's disabled in Settings, use https:// to go to Facebook site
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + facebookId));
		}

		// No OnShared call is made here, so native code gets no result for this action.
		activity.startActivity(intent);
	}
	
	/**
	 * Implemented in native code. Here it is always called on the UI thread.
	 */
	public static native void OnShared(boolean success);
}
