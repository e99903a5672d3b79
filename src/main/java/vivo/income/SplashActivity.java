/*
 * Splash screen that records when it last fetched an ad; launchSplash opens it again only when
 * more than 2 * 60 * 1000 = 120 000 ms have passed since then.
 */
package vivo.income;

import android.app.Activity;
import android.content.Intent;

/**
 * 描述〈初始界面〉
 *
 */
public class SplashActivity extends BaseSplashActivity {
	static long lastLaunch;

	@Override
	protected void fetchSplashAd(Activity activity) {
		super.fetchSplashAd(activity);
		builder.setSplashOrientation(1);
		SplashActivity.lastLaunch = System.currentTimeMillis();
	}

	public static void launchSplash(Activity activity) {
		long delta = System.currentTimeMillis() - SplashActivity.lastLaunch;
		if (delta > 2 * 60 * 1000) {
			SplashActivity.lastLaunch = System.currentTimeMillis();
			activity.startActivity(new Intent(activity, SplashActivity.class));
		}
	}
}
