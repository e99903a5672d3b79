// Stand-in for the ad SDK (not the real one): ad callbacks.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
    void onAdShow();
    void onAdFailed(VivoAdError reason);
    void onAdReady();
    void onAdClick();
    void onAdClosed();
}
