// Stand-in for the ad SDK (not the real one): shows, then dismisses on the main loop.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    private final SplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onADPresent();
        handler.post(listener::onADDismissed);
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
    }
}
