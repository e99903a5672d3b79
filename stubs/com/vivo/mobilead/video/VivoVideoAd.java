// Stand-in for the ad SDK (not the real one): a video that completes on the main loop.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;

public class VivoVideoAd {
    private VideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;

    private final Runnable complete = () -> {
        playing = false;
        listener.onVideoCompletion();
        listener.onVideoCloseAfterComplete();
    };

    private final ActivityBridge bridge = new ActivityBridge() {
        @Override
        public void onResume() {
            if (playing) {
                handler.removeCallbacks(complete);
                handler.post(complete);
            }
        }

        @Override
        public void onPause() {
            if (playing) {
                handler.removeCallbacks(complete);
            }
        }

        @Override
        public boolean onBackPressed() {
            if (!playing) {
                return false;
            }
            playing = false;
            handler.removeCallbacks(complete);
            listener.onVideoClose(0);
            return true;
        }
    };

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Answers at once, with no network request; the real SDK fetches the ad and answers later.
        listener.onAdLoad(new VideoAdResponse(() -> {
            playing = true;
            listener.onVideoStart();
            handler.post(complete);
        }));
    }

    public ActivityBridge getActivityBridge() {
        return bridge;
    }
}
