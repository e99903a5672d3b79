// Stand-in for the ad SDK (not the real one): ready at once; closes on the main loop.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.listener.IAdListener;

public class VivoInterstitialAd {
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        listener.onAdReady();
    }

    public void showAd() {
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).post(listener::onAdClosed);
    }
}
