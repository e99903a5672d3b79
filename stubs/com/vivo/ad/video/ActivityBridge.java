// Stand-in for the ad SDK (not the real one): activity events for a playing video.
package com.vivo.ad.video;

public interface ActivityBridge {
    void onResume();
    void onPause();
    boolean onBackPressed();
}
