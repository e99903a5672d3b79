// Stand-in for the ad SDK (not the real one): a loaded video; playing runs the action.
package com.vivo.ad.video;

import android.app.Activity;

public class VideoAdResponse {
    private final Runnable play;

    public VideoAdResponse(Runnable play) {
        this.play = play;
    }

    public void playVideoAD(Activity activity) {
        play.run();
    }
}
