/*
 * Exercises the ad wrappers for the Adfurikun interstitials and reward video, the Ad Generation
 * banner and interstitial, and the AdMob banner and interstitial, whose SDK classes here show ads
 * as dialogs or plain views. A shadow of MovieReward records the showed and closed reports in
 * order. Helpers find a banner by type in the activity's content tree and read its
 * bottom-alignment rule. Each test asserts visibility, layout, and how the wrappers follow
 * showing, closing and activity lifecycle calls.
 */
package com.telvelia.module.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.socdm.d.adgeneration.ADG;
import com.telvelia.activity.GameActivity;
import com.telvelia.module.ads.adfurikun.Interstital;
import com.telvelia.module.ads.adfurikun.MovieReward;
import com.telvelia.module.ads.adgeneration.AdgenerationModule;
import com.telvelia.module.ads.admob.AdmobModule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.telvelia.module", shadows = AdsTest.ShadowMovieReward.class)
public class AdsTest {

	/** Receives MovieReward's reports as the native game would. */
	@Implements(MovieReward.class)
	public static class ShadowMovieReward {
		/**
		 * Static and never cleared, so the reward test's exact list assumes no other test plays a
		 * video in the same run.
		 */
		static final List<String> reports = new ArrayList<String>();

		@Implementation
		protected static void OnVideoRewardShowed() {
			reports.add("showed");
		}

		@Implementation
		protected static void OnVideoRewardClosed(boolean success) {
			reports.add("closed " + success);
		}
	}

	/**
	 * Depth-first search that returns the view itself if it matches, otherwise the first match
	 * among its children in index order, or null when nothing in the tree matches.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The root under which views added by the wrappers are searched.
	 */
	private static View content(GameActivity activity) {
		return activity.findViewById(android.R.id.content);
	}

	/**
	 * The cast throws ClassCastException unless the banner's parent is a RelativeLayout; getRules
	 * holds TRUE at ALIGN_PARENT_BOTTOM when that rule is set.
	 */
	private static boolean alignedToBottom(View view) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		return params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] == RelativeLayout.TRUE;
	}

	@Test
	public void adfurikunInterstitialsShowAndTheExitOneFinishes() {
		GameActivity activity = Robolectric.setupActivity(GameActivity.class);
		// Before InitInterstial no setting exists, so showing must not open a dialog.
		Interstital.ShowInterstial();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		Interstital.InitInterstial("app");
		Interstital.ShowInterstial();
		AlertDialog plain = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("おススメ", shadowOf(plain).getTitle());
		// AlertDialog hides a button that was given no label, so GONE means this plain
		// interstitial has no custom button.
		assertEquals(View.GONE, plain.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		plain.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the click posted before checking that the activity is still open.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		// The exit interstitial carries a custom negative button, and clicking it must finish the
		// activity.
		Interstital.ShowExitInterstial();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("アプリ終了", exit.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rewardVideoPlaysReportsAndFollowsTheActivity() {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		// Before InitVideoReward nothing is ready, and showing reports nothing.
		assertFalse(MovieReward.IsVideoRewardReady());
		MovieReward.ShowVideoReward();
		assertTrue(ShadowMovieReward.reports.isEmpty());

		MovieReward.InitVideoReward("app");
		assertTrue(MovieReward.IsVideoRewardReady());
		MovieReward.ShowVideoReward();
		// One play reports showed, then closed with true. AdfurikunMovieReward.play leaves the
		// video unprepared until reload, so being ready again means the wrapper reloaded after the
		// close.
		assertEquals(List.of("showed", "closed true"), ShadowMovieReward.reports);
		assertTrue(MovieReward.IsVideoRewardReady());

		// Pausing and resuming keeps the video ready; destroying the activity must release it.
		controller.pause().resume();
		assertTrue(MovieReward.IsVideoRewardReady());
		controller.pause().stop().destroy();
		assertFalse(MovieReward.IsVideoRewardReady());

		// A fresh activity plus InitVideoReward makes the video ready again, so a destroy does not
		// leave the wrapper stuck.
		Robolectric.setupActivity(GameActivity.class);
		MovieReward.InitVideoReward("app");
		assertTrue(MovieReward.IsVideoRewardReady());
	}

	@Test
	public void adGenerationBannerShowsHidesAndIsReleased() {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity activity = controller.get();
		// With false as the second argument, the test expects the banner to start hidden.
		AdgenerationModule.initBanner("banner", false);

		ADG banner = find(content(activity), ADG.class);
		assertEquals(View.GONE, banner.getVisibility());
		assertTrue(alignedToBottom(banner));
		// ADG.start adds a single WebView as the ad, so child 0 is that ad.
		WebView ad = (WebView) banner.getChildAt(0);

		AdgenerationModule.setBannerVisible("banner", true);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The ad is centred horizontally inside the banner frame.
		assertEquals(Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
		AdgenerationModule.setBannerVisible("banner", false);
		assertEquals(View.GONE, banner.getVisibility());

		// After destroy, the banner is emptied and setBannerVisible no longer shows it.
		controller.pause().stop().destroy();
		assertEquals(0, banner.getChildCount());
		AdgenerationModule.setBannerVisible("banner", true);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void adGenerationBannerDoesNotRetryWithoutConnection() {
		GameActivity activity = Robolectric.setupActivity(GameActivity.class);
		// Removing the active network makes ADG.start report NEED_CONNECTION instead of adding an
		// ad.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);

		AdgenerationModule.initBanner("banner", true);

		// No children means no ad was added, neither at first nor by any retry after the failure.
		assertEquals(0, find(content(activity), ADG.class).getChildCount());
	}

	@Test
	public void adGenerationInterstitialShowsClosesAndPreloadsTheNext() {
		Robolectric.setupActivity(GameActivity.class);
		AdgenerationModule.initInterstitial("inter");

		AdgenerationModule.showInterstitial("inter");
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's message is the location id, which shows that this location's ad was shown.
		assertEquals("inter", shadowOf(first).getMessage().toString());
		AdgenerationModule.stopInterstitial("inter");
		assertFalse(first.isShowing());
		// ADGInterstitial.show uses up the ready ad, so the second dialog appears only if the
		// wrapper preloads again after the close; idling lets work posted by the close run first.
		shadowOf(Looper.getMainLooper()).idle();

		AdgenerationModule.showInterstitial("inter");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void admobBannerShowsAtTheBottomAndHides() {
		GameActivity activity = Robolectric.setupActivity(GameActivity.class);
		AdmobModule.initBanner("unit", true);

		AdView banner = find(content(activity), AdView.class);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("unit", banner.getText().toString());
		assertTrue(alignedToBottom(banner));
		AdmobModule.setBannerVisible("unit", false);
		assertEquals(View.GONE, banner.getVisibility());
		AdmobModule.setBannerVisible("unit", true);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void admobInterstitialLoadsFirstThenShowsAndLoadsTheNextOnClose() {
		Robolectric.setupActivity(GameActivity.class);
		// The first call only loads, so no dialog appears yet.
		AdmobModule.showInterstitial("inter");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		AdmobModule.showInterstitial("inter");
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("inter", shadowOf(ad).getMessage().toString());
		// Dismissing fires onAdClosed, after which the wrapper is expected to load the next ad.
		ad.dismiss();
		shadowOf(Looper.getMainLooper()).idle();

		AdmobModule.showInterstitial("inter");
		AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(next);
		// A different dialog that is showing proves a new ad was loaded and shown, rather than the
		// old one being reused.
		assertTrue(next != ad && next.isShowing());
	}
}
