// Stand-in for the Adfurikun SDK's reward-video data (jp.tjkapp.adfurikunsdk.movieReward), which is
// not served by the registries here.
package jp.tjkapp.adfurikunsdk.movieReward;

public class MovieRewardData {
	public String adnetworkKey;
	public String adnetworkName;

	public MovieRewardData(String adnetworkKey, String adnetworkName) {
		this.adnetworkKey = adnetworkKey;
		this.adnetworkName = adnetworkName;
	}
}
