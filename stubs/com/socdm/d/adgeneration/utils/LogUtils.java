// Stand-in for the Ad Generation SDK's logger (com.socdm.d.adgeneration.utils), which is not served
// by the registries here.
package com.socdm.d.adgeneration.utils;

import android.util.Log;

public class LogUtils {
	public static void i(String message) {
		Log.i("ADG", message);
	}
}
