package vivo;

import android.app.Activity;
import android.os.Bundle;

import gamelib.GameApi;

/** 游戏主界面 */
public class VivoMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each lifecycle call is forwarded after super, which Activity requires to be called.
		VivoApi.onActivityCreate(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		VivoApi.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		VivoApi.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VivoApi.onDestroy(this);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never finishes this activity; exit is left to
		// sdkApiOnGameExit.
		GameApi.iSdkApi.sdkApiOnGameExit();
	}
}
