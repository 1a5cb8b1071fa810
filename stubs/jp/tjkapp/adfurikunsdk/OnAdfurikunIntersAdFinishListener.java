// Stand-in for the Adfurikun SDK's interstitial listener (jp.tjkapp.adfurikunsdk), which is not
// served by the registries here.
package jp.tjkapp.adfurikunsdk;

public interface OnAdfurikunIntersAdFinishListener {
	void onAdfurikunIntersAdClose(int index);

	void onAdfurikunIntersAdCustomClose(int index);

	void onAdfurikunIntersAdError(int index, int code);

	void onAdfurikunIntersAdMaxEnd(int index);

	void onAdfurikunIntersAdSkip(int index);
}
