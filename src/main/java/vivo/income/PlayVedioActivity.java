package vivo.income;

import android.app.Activity;
import android.os.Bundle;

/** 激励视频播放界面 */
public class PlayVedioActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ImpAd.mVideoAd must be non-null before this activity starts.
		ImpAd.mVideoAd.showAd(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ImpAd.mVideoAd.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ImpAd.mVideoAd.onPause();
	}

	@Override
	public void onBackPressed() {
		// When the ad consumes back, this activity stays open.
		if (!ImpAd.mVideoAd.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
