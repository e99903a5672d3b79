/*
 * Wraps a vivo rewarded video ad: VivoVideoAd loads it, and the response saved by onAdLoad serves
 * as the readiness flag. Playback happens only when showAd receives a PlayVedioActivity; any other
 * activity just launches one. The bridge fetched at play time receives that activity's resume,
 * pause and back events. Ending callbacks clear the response, schedule the next load and report
 * reward results to GameApi. Loads run on a main-looper handler and are spaced by a static
 * timestamp shared by all instances.
 */
package vivo.income;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import gamelib.GameApi;

public class VideoWrapper implements VideoAdListener {

    Context mContext;
    ActivityBridge mBridge;
    Handler mHandler;
    final static private int	Code_Load_Ad = 0x110;
    /**
     * Zero until the first real load, so the first loadAd gets a negative delay and runs after 50
     * ms.
     */
    private static long last_load_time_stamp;

    public VideoWrapper(Activity activity, String key){

        mContext = activity;
        VideoAdParams.Builder builder = new VideoAdParams.Builder(key);
        mVideoAd = new VivoVideoAd(activity, builder.build(), this);

        mHandler = new Handler(mContext.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch(msg.what){
                    case Code_Load_Ad:
                        realLoadAd();
                        break;
                }
            }
        };
    }

    VivoVideoAd mVideoAd;
    VideoAdResponse mVideoADResponse;
    Activity mPlayVedioActivity;

    public boolean isAdReady(){
        Log.e("vivo_ads_video", "isAdReady " + (mVideoADResponse != null));
        return mVideoADResponse != null;
    }

    private void realLoadAd(){
        mVideoAd.loadAd();
        // Stamped when the request is issued, whether or not it later succeeds.
        last_load_time_stamp = System.currentTimeMillis();
    }

    // Keeps at least 65 seconds between load requests.
    public void loadAd(){
        // Example: last load at 1,000,000 ms and now 1,030,000 gives can_exe_time 1,065,000 and a
        // 35,000 ms delay.
        long can_exe_time = last_load_time_stamp + 1000 * 65;
        long time_delay = can_exe_time - System.currentTimeMillis();

        if(time_delay < 0)
            time_delay = 50;

        // Dropping any pending message collapses repeated calls into one scheduled load.
        mHandler.removeMessages(Code_Load_Ad);
        mHandler.sendEmptyMessageDelayed(Code_Load_Ad, time_delay);
    }

    public void showAd(final Activity activity){

        if(activity instanceof PlayVedioActivity){
            mPlayVedioActivity = activity;
            if(mVideoADResponse != null){
                // The bridge is set only when a video actually plays, so the lifecycle forwarders
                // below do nothing before that.
                mBridge = mVideoAd.getActivityBridge();
                mVideoADResponse.playVideoAD(activity);
            }

        } else {
            activity.startActivity(new Intent(activity, PlayVedioActivity.class));
        }
    }

    public void onResume() {
        if (mBridge != null) {
            mBridge.onResume();
        }
    }

    public void onPause() {
        if (mBridge != null) {
            mBridge.onPause();
        }

    }

    /**
     * Reports whether the bridge consumed the back press; false when no video has been played.
     */
    public boolean onBackPressed() {
        if (mBridge != null) {
            return mBridge.onBackPressed();
        }

        return false;
    }

    private void onVedioEnd(){
        // isAdReady turns false until the next onAdLoad.
        mVideoADResponse = null;
        loadAd();
    }

    @Override
    public void onAdLoad(VideoAdResponse videoAdResponse) {
        Log.e("vivo_ads_video", "onAdLoad");
        mVideoADResponse = videoAdResponse;
    }

    @Override
    public void onAdFailed(String s) {
        Log.e("vivo_ads_video", "onAdFailed " + s);
        mVideoADResponse = null;
    }

    @Override
    public void onVideoStart() {
        Log.e("vivo_ads_video", "onVideoStart");
    }

    @Override
    public void onVideoCompletion() {
        Log.e("vivo_ads_video", "onVideoCompletion");

        onVedioEnd();
        GameApi.onRewardAdsSuccess();
    }

    @Override
    public void onVideoClose(int position) {
        Log.e("vivo_ads_video", "onVideoClose " + position);

        onVedioEnd();
        // Closing before completion is reported as a failed reward.
        GameApi.onRewardAdsFailed("播放失败");
        mPlayVedioActivity.finish();
    }

    @Override
    public void onVideoCloseAfterComplete() {
        Log.e("vivo_ads_video", "onVideoCloseAfterComplete");
        // No reload here, since onVideoCompletion already cleared the response and scheduled one.
        mPlayVedioActivity.finish();
    }

    @Override
    public void onVideoError(String s) {
        Log.e("vivo_ads_video", "onVideoError " + s);

        onVedioEnd();
        mPlayVedioActivity.finish();
    }

    @Override
    public void onFrequency() {
        Log.e("vivo_ads_video", "onFrequency");

        onVedioEnd();
    }

    @Override
    public void onNetError(String s) {
        Log.e("vivo_ads_video", "onNetError " + s);

        onVedioEnd();
    }

    @Override
    public void onRequestLimit() {
        Log.e("vivo_ads_video", "onRequestLimit");

        onVedioEnd();
    }
}
