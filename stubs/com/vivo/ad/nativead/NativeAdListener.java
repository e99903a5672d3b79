// Stand-in for the ad SDK (not the real one): native ad callbacks.
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> adList);
    void onNoAD(AdError error);
    void onClick(NativeResponse nativeResponse);
}
