/*
 * Implements the game library's ad interface with vivo ads. adApiInitAdApp starts the vivo ad
 * manager with app_ads_id. adApiInitAd must run before the can-show, load and show calls, because
 * it creates the interstitial, banner holder, native and video objects they use. Native requests
 * are mapped to the interstitial in all three calls. Each banner show destroys the previous banner
 * and builds a new one. Pause, resume and back press are forwarded to the static video wrapper
 * when it exists.
 */
package vivo.income;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.manager.VivoAdManager;

import gamelib.GameApi;
import gamelib.api.AdsType;
import gamelib.api.IAdApi;
import gamelib.api.RewardWaitListener;
import gamelib.api.income.BannerHolder;

import vivo.VivoApi;

public class ImpAd implements IAdApi {

	final static public String Tag = "vivo_ads_imp";

	// 插屏, 横幅, 原生, 视频
	private InterWrapper mInterstitialAd;
	private BannerHolder mHolder;
	private VivoBannerAd mBanner;
	private Activity mActivity;
	private RJNativeAds mNativeAd;
	/**
	 * Static, so it is shared by every ImpAd instance; it stays null until adApiInitAd runs, which
	 * is why the pause, resume and back handlers check it.
	 */
	public static VideoWrapper mVideoAd;
	/**
	 * Read by the Banner case of adApiCanShowAds together with the rate check.
	 */
	public static boolean canShowBanner = true;

	@Override
	public void adApiInitAdApp(Application app) {
		Log.e(Tag, "adApiInitAdApp");
		VivoAdManager.getInstance().init(app, VivoApi.app_ads_id);
	}

	@Override
	public void adApiInitAd(Activity activity, int ads_ctr, boolean showRateIcon) {
		Log.e(Tag, "adApiInitAd ads_ctr " + ads_ctr + " type " + showRateIcon);
		mActivity = activity;
		mInterstitialAd = new InterWrapper(activity, VivoApi.ads_inter_pos_id, false);
		mHolder = new BannerHolder(activity, false);
		mNativeAd = new RJNativeAds(activity, VivoApi.ads_native_post_id, new NativeListener());
		mNativeAd.setAdsCtr(ads_ctr);
		mVideoAd = new VideoWrapper(mActivity, VivoApi.ads_vedio_pos_id);
	}

	@Override
	public boolean adApiCanShowAds(AdsType type) {
		Log.e(Tag, "adApiInitAd type " + type);
		if (type == AdsType.Native)
			type = AdsType.Inter;
		switch (type) {
		case Inter:
			return mInterstitialAd.isAdsReady();
		case Banner:
			// Needs both the canShowBanner switch and a pass from GameApi.rateShowAds(5).
			return canShowBanner && GameApi.rateShowAds(5);
		case Vedio:
			return mVideoAd.isAdReady();
		case Native:
			return mNativeAd.isAdReady();
		}

		return false;
	}

	@Override
	public void adApiLoadAds(AdsType type) {

		Log.e(Tag, "adApiLoadAds type " + type);
		if (type == AdsType.Native)
			type = AdsType.Inter;
		switch (type) {
		case Inter:
			mInterstitialAd.load();
			break;
		case Vedio:
			mVideoAd.loadAd();
			break;
		case Native:
			mNativeAd.load();
			break;
		}
	}

	@Override
	public void adApiShowAds(AdsType type) {

		Log.e(Tag, "adApiShowAds type " + type);
		if (type == AdsType.Native)
			type = AdsType.Inter;
		switch (type) {
		case Inter:
			mInterstitialAd.showAd();
			break;
		case Banner:
			// Destroys the old banner first so one VivoBannerAd is live; the new view goes to the
			// holder only when getAdView returns one.
			if (mBanner != null) {
				mBanner.destroy();
			}
			BannerAdParams.Builder builder = new BannerAdParams.Builder(VivoApi.ads_banner_pos_id);
			// Both the builder and the banner object get a 30 second refresh.
			builder.setRefreshIntervalSeconds(30);
			mBanner = new VivoBannerAd(mActivity, builder.build(), new BannerListener());
			mBanner.setShowClose(true);
			mBanner.setRefresh(30);
			View adView = mBanner.getAdView();
			if (adView != null) {
				mHolder.showBanner(adView);
			}
			break;
		case Vedio:
			mVideoAd.showAd(mActivity);
			break;
		case Native:
			mNativeAd.show();
			break;
		}

	}

	@Override
	public void adApiOnPause(Activity a) {
		if (mVideoAd != null) {
			mVideoAd.onPause();
		}
	}

	@Override
	public void adApiOnResume(Activity a) {
		if (mVideoAd != null) {
			mVideoAd.onResume();
		}
	}

	@Override
	public void adApiDestroyAd() {
		Log.e(Tag, "adApiDestroyAd ");
		if (mBanner != null) {
			mBanner.destroy();
		}
	}

	@Override
	public void adApiShowCenter() {
		Log.e(Tag, "adApiShowCenter ");
		GameApi.postShowNative();
	}

	@Override
	public void adApiSetRwl(RewardWaitListener r) {

	}

	@Override
	public boolean adApiBackPressed() {
		Log.e(Tag, "adApiShowCenter ");
		// With a video wrapper, its answer decides whether the back press is consumed; without
		// one, false lets the press pass through.
		if (mVideoAd != null)
			return mVideoAd.onBackPressed();

		return false;
	}

	@Override
	public boolean adApiRateShowAd(int ctr) {
		return GameApi.defaultRateShowAd(ctr);
	}
}
