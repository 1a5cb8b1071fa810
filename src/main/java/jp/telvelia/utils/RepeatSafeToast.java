package jp.telvelia.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new one replaces the one shown before instead of queueing behind it.
 */
public class RepeatSafeToast {
	private static Toast sToast = null;

	public static void show(Context context, int resId) {
		if (sToast != null) {
			sToast.cancel();
		}
		sToast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
		sToast.show();
	}
}
