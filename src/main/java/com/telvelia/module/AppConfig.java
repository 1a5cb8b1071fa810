package com.telvelia.module;

/**
 * Constants shared by the Java modules.
 */
public class AppConfig {
	/**
	 * Prefix for log tags. For example, GameActivity's tag becomes "FSF_GameActivity".
	 */
	public static final String APP_LOG_TAG = "FSF_";

	// temp for game
	public static final String FOLDER_APP_CACHE = "/.com.ata.kdm/";
	public static final String FILE_NAME_SCREENSHOT = "screenshot.jpg";
	public static final String FILE_NAME_AVATAR = "avatar.jpg";


	// Ads types
	public class AdsType {
		public static final int ADMOB = 1;
		public static final int BEAD = 2;
	}


	// Tapjoy
	public static final String TAPJOY_ID = "YOUR_TAPJOY_SDK_KEY";

	// Google Cloud Messaging sender id, for push registration
	public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

	// key for shared preference
	public class FSF_Key
	{
		public  static final String VERSION="keyVersion";
		public static final String KEY_AVATAR = "keyAvatarUser";
	}
	
	// --------GA tracker screen name---------------
	
	public static final String GA_MAIN_SCREEN_NAME = "Game Scene Android";
	/**
	 * Must stay identical to the preferences file name the Cocos2d-x engine uses.
	 */
	public static final String COCOS_FILE_NAME_SHARE_PREFERNET="Cocos2dxPrefsFile";
	
}
