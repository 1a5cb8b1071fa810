/*
 * Checks that registering for push notifications reports exactly one non-empty registration id to
 * the native side. A Robolectric shadow replaces sendRegisterId so each id lands in a static list
 * instead of native code. The test then polls that list while draining the main looper, which
 * allows for a report that arrives later or through the UI thread.
 */
package com.telvelia.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvelia.activity.GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.telvelia.module",
		shadows = NotificationModuleTest.ShadowNotificationModule.class)
public class NotificationModuleTest {

	/** Receives sendRegisterId as the native game would. */
	@Implements(NotificationModule.class)
	public static class ShadowNotificationModule {
		/**
		 * Static and never cleared, so the size check of one assumes no other test in this run
		 * adds to it.
		 */
		static final List<String> registerIds = new ArrayList<String>();

		@Implementation
		protected static void sendRegisterId(String registerId) {
			registerIds.add(registerId);
		}
	}

	@Test
	public void registerUserSendsTheRegistrationId() throws Exception {
		Robolectric.setupActivity(GameActivity.class);

		NotificationModule.registerUser();
		// Up to 500 rounds of 10 ms, about five seconds, stopping as soon as an id arrives; each
		// round idles the main looper so posted work can run.
		for (int i = 0; i < 500 && ShadowNotificationModule.registerIds.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(1, ShadowNotificationModule.registerIds.size());
		assertFalse(ShadowNotificationModule.registerIds.get(0).isEmpty());
	}
}
