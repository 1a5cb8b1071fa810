// Stand-in for the Adfurikun SDK's reward video (jp.tjkapp.adfurikunsdk.movieReward), which is not
// served by the registries here. No video is fetched or shown: preloading readies one at once and
// playing it runs to its end.
package jp.tjkapp.adfurikunsdk.movieReward;

import android.app.Activity;

public class AdfurikunMovieReward {
	public interface Inf_StateListener {
		void onStartPreload(MovieRewardData data);

		void onPrepareSuccess(MovieRewardData data);

		void onFailurePreload(MovieRewardData data);
	}

	public interface Inf_ActionListener {
		void onStartPlaying(MovieRewardData data);

		void onFinishedPlaying(MovieRewardData data);

		void onFailedPlaying(MovieRewardData data);
	}

	private final MovieRewardData mData;
	private Inf_StateListener mStateListener = null;
	private boolean mPrepared = false;
	private boolean mDestroyed = false;

	public AdfurikunMovieReward(String appId, Activity activity) {
		mData = new MovieRewardData(appId, "stand-in");
	}

	/** Starts preloading once the listener is set. */
	public void setStateListener(Inf_StateListener listener) {
		mStateListener = listener;
		reload();
	}

	public boolean isPrepared() {
		return mPrepared;
	}

	/** Plays the prepared video to its end; it stays unprepared until reload(). */
	public void play(Inf_ActionListener listener) {
		if (!mPrepared) {
			listener.onFailedPlaying(mData);
			return;
		}
		mPrepared = false;
		listener.onStartPlaying(mData);
		listener.onFinishedPlaying(mData);
	}

	public void reload() {
		if (mDestroyed || mStateListener == null) {
			return;
		}
		mStateListener.onStartPreload(mData);
		mPrepared = true;
		mStateListener.onPrepareSuccess(mData);
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		mDestroyed = true;
		mPrepared = false;
	}
}
