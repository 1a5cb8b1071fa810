/*
 * Exercises the sharing helpers against Robolectric's package manager. A shadow of SNSModule
 * records each OnShared result in a list, setUp writes a small temp image, and install registers
 * apps that accept ACTION_SEND. Each share test calls a share method, waits in runShare until a
 * result is recorded, then asserts on the started intent, the latest toast and the recorded
 * results. The Facebook tests check which URI OpenFacebookPage opens, depending on whether the app
 * is installed and enabled.
 */
package com.telvelia.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;

import com.matome.LastPlaceGal.R;
import com.telvelia.activity.GameActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.telvelia.module", shadows = SNSModuleTest.ShadowSNSModule.class)
public class SNSModuleTest {

	/** Receives OnShared as the native game would. */
	@Implements(SNSModule.class)
	public static class ShadowSNSModule {
		/**
		 * A list rather than a flag, so a second report would show up as an extra element; setUp
		 * clears it so results never carry over between tests.
		 */
		static final List<Boolean> shared = new ArrayList<Boolean>();

		@Implementation
		protected static void OnShared(boolean success) {
			shared.add(success);
		}
	}

	private GameActivity activity;
	private ShadowPackageManager packages;
	private String image;

	@Before
	public void setUp() throws Exception {
		ShadowSNSModule.shared.clear();
		activity = Robolectric.setupActivity(GameActivity.class);
		packages = shadowOf(activity.getPackageManager());
		// Three known bytes let the Twitter test compare the copy byte for byte.
		File file = File.createTempFile("shot", ".jpg");
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		image = file.getPath();
	}

	/** Installs an app whose activity takes any send. */
	private void install(String packageName, String activityName) {
		ComponentName component = new ComponentName(packageName, activityName);
		// The component has to be known to the package manager before a filter can be attached to
		// it.
		packages.addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			// A wildcard type makes the activity match a send of any MIME type, text or image.
			filter.addDataType("*/*");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			// A literal type cannot be malformed, so this is rethrown unchecked and install needs
			// no throws clause.
			throw new AssertionError(e);
		}
		packages.addIntentFilterForActivity(component, filter);
	}

	/** Runs the background copy and the share that it posts, as the game's UI thread would. */
	private void runShare() throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds; each round idles the main looper so a
		// share posted there runs, and the loop ends once OnShared reports. If nothing reports,
		// the assertions on shared fail instead of the test hanging.
		for (int i = 0; i < 500 && ShadowSNSModule.shared.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void twitterShareCopiesTheImageAndOpensAChooserOfTwitterApps() throws Exception {
		install("com.twitter.android", "com.twitter.android.ComposerActivity");
		// A second app that also accepts sends; the chooser assertions below expect it to be left
		// out.
		install("com.example.mail", "com.example.mail.SendActivity");

		SNSModule.shareImageToTwiter("hello", image);
		runShare();

		// The test expects the image copied under external storage, in a folder named after the
		// module package, as screenshot.jpg.
		File copy = new File(Environment.getExternalStorageDirectory(), "com.telvelia.module/screenshot.jpg");
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(copy.toPath()));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.twitter.android", target.getPackage());
		assertEquals("hello", target.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(copy), target.getParcelableExtra(Intent.EXTRA_STREAM));
		// Zero initial intents means the mail app is not offered alongside Twitter.
		Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(0, others.length);
		assertEquals(List.of(true), ShadowSNSModule.shared);
	}

	@Test
	public void shareWhenNoAppTakesAnImageAlertsAndReportsFailure() throws Exception {
		// No app is installed here, so nothing matches the send.
		SNSModule.shareImageToTwiter("hello", image);
		runShare();

		// The expected text is read from resources, so the check holds for any translation of that
		// string.
		assertEquals(activity.getString(R.string.ot__snsmodule__app_activity_alert_not_found_twitter_application),
				ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(false), ShadowSNSModule.shared);
	}

	@Test
	public void lineShareOpensLineWithTheText() throws Exception {
		install("jp.naver.line.android", "jp.naver.line.android.activity.selectchat.SelectChatActivity");

		// The text mixes characters that must be escaped in a URI path.
		SNSModule.shareImageToLine("I got 100% on #1? Try it/now", image);
		runShare();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Each is percent-encoded: space becomes %20, % becomes %25, # becomes %23, ? becomes %3F
		// and / becomes %2F, so the slash cannot split the path.
		assertEquals("line://msg/text/I%20got%20100%25%20on%20%231%3F%20Try%20it%2Fnow", intent.getDataString());
		assertEquals(List.of(true), ShadowSNSModule.shared);
	}

	@Test
	public void lineShareWithoutLineToastsAndReportsFailure() throws Exception {
		SNSModule.shareImageToLine("hello", image);
		runShare();

		assertEquals("Line not install", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(false), ShadowSNSModule.shared);
		// When LINE is missing, no activity is started at all.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void facebookPageOpensTheAppOnlyWhenInstalledAndEnabled() {
		// A bare package record for the Facebook app; its ApplicationInfo starts out enabled.
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		facebook.applicationInfo = new ApplicationInfo();
		facebook.applicationInfo.packageName = facebook.packageName;
		packages.installPackage(facebook);

		SNSModule.OpenFacebookPage("123");
		assertEquals(Uri.parse("fb://page/123"), shadowOf(activity).getNextStartedActivity().getData());

		// Reinstalling the same package with enabled set to false makes the next call fall back to
		// the web page.
		facebook.applicationInfo.enabled = false;
		packages.installPackage(facebook);
		SNSModule.OpenFacebookPage("123");
		assertEquals(Uri.parse("https://www.facebook.com/123"), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void facebookPageOpensTheSiteWithoutTheApp() {
		// With no package installed at all, the web address is opened.
		SNSModule.OpenFacebookPage("123");
		assertEquals(Uri.parse("https://www.facebook.com/123"), shadowOf(activity).getNextStartedActivity().getData());
	}
}
