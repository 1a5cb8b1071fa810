// Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib), which is not served by the
// registries here. It only keeps the running activity for getContext(); the engine's GL view and
// native game are not part of it.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Context sContext = null;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}
}
