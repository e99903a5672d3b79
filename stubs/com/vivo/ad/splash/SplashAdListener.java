// Stand-in for the ad SDK (not the real one): splash ad callbacks.
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

public interface SplashAdListener {
    void onADDismissed();
    void onNoAD(AdError error);
    void onADPresent();
    void onADClicked();
}
