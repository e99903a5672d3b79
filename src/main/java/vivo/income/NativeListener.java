package vivo.income;

import android.util.Log;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Only logs each callback; nothing is reported back to GameApi, so no reward or reload follows.
 */
public class NativeListener implements IAdListener {

	final static public String Tag = "vivo_ads_native";

	@Override
	public void onAdShow() {
		Log.e(Tag, "onAdShow");
	}

	@Override
	public void onAdFailed(VivoAdError reason) {
		Log.e(Tag, "reason: " + reason);
	}

	@Override
	public void onAdReady() {
		Log.e(Tag, "onAdReady");
	}

	@Override
	public void onAdClick() {
		Log.e(Tag, "onAdClick");
	}

	@Override
	public void onAdClosed() {
		Log.e(Tag, "onAdClosed");
	}
}
