/*
 * Shows a vivo splash ad, then opens HealthGameAnnouncementActivity. doInit builds the ad
 * parameters, starts the load with the shared listener and creates the handler. The dismiss
 * listener, the delayed handler message and onResume all go through next. next moves on only when
 * canJump is already true; otherwise it only sets the flag. So the jump waits until the ad has
 * been dismissed and the activity is in front. When no ad is available, the listener skips
 * straight to the next activity.
 */
package vivo.income;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import gamelib.GameApi;
import gamelib.activity.HealthGameAnnouncementActivity;

import vivo.VivoApi;

/**
 * 描述〈开屏广告活动基类〉
 *
 */
public class BaseSplashActivity extends BaseActivity {

	private static final int Code_Handler_Dismiss = 0x110;
	private static final String TAG ="vivo_ad_splash";

	protected SplashAdParams.Builder builder;
	public boolean canJump=false;
	protected Handler mHandler;
	protected VivoSplashAd vivoSplashAd;
	@Override
	protected void doInit() {
		fetchSplashAd(this);
		loadAd(this,mSplashAdListener);

		// Created after loadAd; it is only used on the clicked dismiss path, whose delayed
		// Code_Handler_Dismiss message ends in next.
		mHandler= new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (msg.what==Code_Handler_Dismiss){
					next();
				}
			}
		};
	}



	/**
	 * 获取开屏广告
	 * @param activity
	 */
	protected void fetchSplashAd(Activity activity){
		String posId=VivoApi.ads_splash_pos_id;
		builder=new SplashAdParams.Builder(posId);
		builder.setFetchTimeout(3000);
		builder.setAppTitle(GameApi.getAppName(this));
		builder.setAppDesc("居家旅行解压放松必备");
		builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12","test"));
		builder.setSplashOrientation(1);

	}

	/**
	 * 加载广告
	 * @param activity
	 * @param adListener
	 */
	protected void loadAd(Activity activity, SplashAdListener adListener){
		vivoSplashAd=new VivoSplashAd(activity,adListener,builder.build());
		vivoSplashAd.loadAd();
	}

	/**
	 * Example: paused while a clicked ad page is open, onPause clears canJump, the dismiss sets it
	 * true, and the following onResume calls next again, which now navigates.
	 */
	private void next() {
		if (canJump) {
			toNextActivity();
		} else {
			canJump = true;
		}
	}

	private void toNextActivity(){
		Intent intent = new Intent(this, HealthGameAnnouncementActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		startActivity(intent);
		// finish takes the splash off the back stack once the next activity has been started.
		finish();
	}
	@Override
	protected void onPause() {
		super.onPause();
		canJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (canJump) {
			next();
		}
		canJump = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			//禁用返回键和Home键
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private SplashAdListener mSplashAdListener=new SplashAdListener() {
		boolean isClicked=false;
		@Override
		public void onADDismissed() {
			Log.d(TAG,"onADDismissed");
			if (isClicked){
				// After a click, the jump is delayed by 3000 ms through the handler; without a
				// click, next runs at once.
				mHandler.sendEmptyMessageDelayed(Code_Handler_Dismiss,3000);
			}else {
				next();
			}

		}

		@Override
		public void onNoAD(AdError adError) {
			Log.d(TAG,"onNoAD:"+adError.getErrorMsg());
			showTip("没有广告："+adError.getErrorMsg());
			if (vivoSplashAd!=null){
				vivoSplashAd.close();
			}
			// Calls toNextActivity directly, bypassing the canJump check.
			toNextActivity();
		}

		@Override
		public void onADPresent() {
			Log.d(TAG,"onADPresent");
			showTip("广告展示成功");
		}

		@Override
		public void onADClicked() {
			isClicked=true;
			Log.d(TAG,"onADClicked");
			showTip("广告被点击");

		}
	};
}
