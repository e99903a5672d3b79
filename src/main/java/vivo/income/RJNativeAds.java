package vivo.income;

import android.app.Activity;

import com.vivo.ad.nativead.NativeAds;
import com.vivo.mobilead.listener.IAdListener;

public class RJNativeAds extends NativeAds {

	public RJNativeAds(Activity activity, String posId, IAdListener listener) {
		super(activity, posId, listener);
	}

	@Override
	protected boolean sameSize() {
		// NativeAdsTest exercises NativeAds through this subclass with sameSize false.
		return false;
	}
}
