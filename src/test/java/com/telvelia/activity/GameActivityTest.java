/*
 * Starts the game activity and checks that its volume keys drive the music stream and that the
 * default locale and the activity's resource configuration both become Japan.
 */
package com.telvelia.activity;

import static org.junit.Assert.assertEquals;

import android.media.AudioManager;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void startRoutesVolumeKeysToMusicAndForcesJapanese() {
		// A non-Japanese starting locale shows that the activity sets Japan itself.
		Locale.setDefault(Locale.US);
		GameActivity activity = Robolectric.setupActivity(GameActivity.class);

		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		assertEquals(Locale.JAPAN, Locale.getDefault());
		assertEquals(Locale.JAPAN, activity.getBaseContext().getResources().getConfiguration().locale);
	}
}
