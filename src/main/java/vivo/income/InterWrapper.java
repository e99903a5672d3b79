/*
 * Wraps one vivo interstitial ad and tracks whether it is ready. onAdReady sets the flag, and
 * showAd shows the ad only when the flag is set, then clears it. onAdClosed asks the game library
 * to reload after 500 ms and schedule the center ad. When built with needBugfix, each show also
 * adds a transparent window with a clickable area near the ad's top-right corner. Tapping it sends
 * a back key and removes the window, as closing the ad does. The overlay window, its button and
 * the window manager are static, so every instance shares them.
 */
package vivo.income;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

import gamelib.GameApi;
import gamelib.api.AdsType;
import gamelib.util.LayoutUtil;

public class InterWrapper implements IAdListener {

	final static public String Tag = "vivo_ads_inter";

	private VivoInterstitialAd mInterstitialAd;
	private Activity mActivity;
	private boolean isAdsReady = false;
	private boolean needBugfix = false;
	private static FrameLayout closeBg;
	private static View closeButton;

	public InterWrapper(Activity activity, String posId, boolean needBugfix) {
		mActivity = activity;
		InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(posId);
		mInterstitialAd = new VivoInterstitialAd(activity, builder.build(), this);
		this.needBugfix = needBugfix;
	}

	public void load() {
		mInterstitialAd.load();
	}

	public boolean isAdsReady() {
		return isAdsReady;
	}

	public void showAd() {
		if (isAdsReady) {
			mInterstitialAd.showAd();
		}
		// Cleared even when no ad was ready, so readiness is consumed by any show call until the
		// next onAdReady.
		isAdsReady = false;
	}

	@Override
	public void onAdShow() {

		Log.e(Tag, "onAdShow");
		if (needBugfix) {
			interAdsBugfix();
		}
	}

	@Override
	public void onAdFailed(VivoAdError reason) {

		Log.e(Tag, "reason: " + reason);
	}

	@Override
	public void onAdReady() {

		Log.e(Tag, "onAdReady");
		isAdsReady = true;

	}

	@Override
	public void onAdClick() {

		Log.e(Tag, "onAdClick");
	}

	@Override
	public void onAdClosed() {

		Log.e(Tag, "onAdClosed");
		GameApi.postLoadAds(AdsType.Inter, 500l);
		GameApi.postShowCenterAdsInterval();
		onAdClose();
	}

	public void onAdClose() {

		// Runs from both the overlay click and onAdClosed; the null check means a second call
		// after removal does nothing.
		if (needBugfix && closeBg != null) {
			closeButton.setOnClickListener(null);
			bugfix_windowManager.removeView(closeBg);
			closeBg = null;
			closeButton = null;
		}
	}

	private static WindowManager bugfix_windowManager;

	// 在插屏广告右上角覆盖一个透明关闭按钮
	public void interAdsBugfix() {
		Resources rs = mActivity.getResources();
		int BUGFIX_WIDTH = LayoutUtil.dip2px(mActivity, 300);
		int BUGFIX_HEIGHT = LayoutUtil.dip2px(mActivity, 280);
		int BUGFIX_CLOSE_SIZE = LayoutUtil.dip2px(mActivity, 40);
		int sh = rs.getDisplayMetrics().heightPixels;
		int sw = rs.getDisplayMetrics().widthPixels;
		// Example on a 1080x1920 screen where dip2px gives 900, 840 and 120 px: right margin (1080
		// + 900) / 2 - 120 = 870, top margin (1920 - 840) / 2 = 540.
		int BUGFIX_MARGIN_R = (sw + BUGFIX_WIDTH) / 2 - BUGFIX_CLOSE_SIZE;
		int BUGFIX_MARGIN_T = (sh - BUGFIX_HEIGHT) / 2;

		// 获取window服务
		bugfix_windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		// 创建一個WindowManager.LayoutParams对象
		WindowManager.LayoutParams p = new WindowManager.LayoutParams();
		// 类型
		p.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		// 这是透明
		p.format = PixelFormat.TRANSPARENT;
		p.gravity = Gravity.LEFT | Gravity.TOP; // 调整悬浮窗口至左上角
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		p.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// Not touch modal, so touches outside the overlay reach the windows behind it; not
		// focusable, so key events such as the simulated back go to the ad rather than to this
		// window.
		p.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
				| WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// 关闭层背景
		closeBg = new FrameLayout(mActivity);
		FrameLayout.LayoutParams params_bg = new FrameLayout.LayoutParams(BUGFIX_WIDTH, BUGFIX_HEIGHT);
		params_bg.gravity = Gravity.CENTER;
		closeBg.setLayoutParams(params_bg);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(BUGFIX_CLOSE_SIZE, BUGFIX_CLOSE_SIZE);
		params.gravity = Gravity.RIGHT | Gravity.TOP;
		params.setMargins(BUGFIX_MARGIN_R, BUGFIX_MARGIN_T, 10, 10);
		closeButton = new FrameLayout(mActivity);
		closeButton.setLayoutParams(params);
		closeBg.addView(closeButton);
		bugfix_windowManager.addView(closeBg, p);

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendBackKey();
				onAdClose();
			}
		});
	}

	// 模拟返回键
	private static void sendBackKey() {
		// Runs on a separate thread because Instrumentation.sendKeyDownUpSync may not be called
		// from the main thread; any exception is ignored.
		new Thread() {
			public void run() {
				try {
					Instrumentation inst = new Instrumentation();
					inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
				} catch (Exception e) {
				}
			}
		}.start();
	}

}
