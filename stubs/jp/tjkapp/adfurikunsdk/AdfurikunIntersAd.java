// Stand-in for the Adfurikun SDK's interstitials (jp.tjkapp.adfurikunsdk), which is not served by
// the registries here. No ad is fetched: the "ad" is a dialog with the setting's title bar text,
// its OK button and, when named, its custom button.
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class AdfurikunIntersAd {
	/** Error code given when no setting has the index. */
	public static final int ERROR_NO_SETTING = 1;

	private static final List<String[]> sSettings = new ArrayList<String[]>();

	/** Keeps the setting at the next index, in the order added. */
	public static void addIntersAdSetting(Activity activity, String appId, String titleBarText,
			int frequency, int max, String buttonName, String customButtonName) {
		sSettings.add(new String[] { titleBarText, buttonName, customButtonName });
	}

	public static void showIntersAd(Activity activity, final int index,
			final OnAdfurikunIntersAdFinishListener listener) {
		if (index < 0 || index >= sSettings.size()) {
			listener.onAdfurikunIntersAdError(index, ERROR_NO_SETTING);
			return;
		}
		String[] setting = sSettings.get(index);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle(setting[0])
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						listener.onAdfurikunIntersAdClose(index);
					}
				})
				.setPositiveButton(setting[1], new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onAdfurikunIntersAdClose(index);
					}
				});
		if (setting[2] != null && setting[2].length() > 0) {
			builder.setNegativeButton(setting[2], new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.onAdfurikunIntersAdCustomClose(index);
				}
			});
		}
		builder.show();
	}

	public static void adfurikunIntersAdFinalizeAll() {
		sSettings.clear();
	}
}
