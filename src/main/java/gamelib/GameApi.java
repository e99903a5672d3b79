package gamelib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import gamelib.api.AdsType;
import gamelib.api.Channel;
import gamelib.api.IAdApi;
import gamelib.api.ISdkApi;
import gamelib.api.RewardWaitListener;
import gamelib.util.OtherADS;

/** 游戏与渠道之间的入口: 初始化、生命周期、广告、支付结果 */
public class GameApi {
    /**
     * Log tag for missing-listener errors below.
     */
    private static final String Tag = "GameApi";
    /** 插屏关闭后, 隔这么久再展示一次中心广告 */
    public static final long CENTER_ADS_INTERVAL = 60 * 1000;

    public static ISdkApi iSdkApi;
    public static Class<? extends Activity> mainActivityClass;
    private static IAdApi iAdApi;
    private static Activity mActivity;
    private static RewardWaitListener mRewardWaitListener;
    private static final Map<Integer, Integer> rateCounts = new HashMap<>();

    public static void initLib(Application app, ISdkApi sdkApi, Channel channel,
                               Class<? extends Activity> mainActivity) {
        iSdkApi = sdkApi;
        // sdkApi must also implement IAdApi; otherwise this cast throws ClassCastException and the
        // rest of the setup is skipped.
        iAdApi = (IAdApi) sdkApi;
        GameConfig.channel = channel;
        mainActivityClass = mainActivity;
        iAdApi.adApiInitAdApp(app);
        OtherADS.initOtherAdOnApp(app);
    }

    public static void onActivityCreate(Activity activity) {
        mActivity = activity;
        OtherADS.initSwitch(activity, null);
        OtherADS.initOtherAdOnActivity(activity);
    }

    /** 初始化广告, 并先加载插屏与视频、展示横幅 */
    public static void initAd(Activity activity, int adsCtr, boolean flag) {
        iAdApi.adApiInitAd(activity, adsCtr, flag);
        iAdApi.adApiLoadAds(AdsType.Inter);
        iAdApi.adApiLoadAds(AdsType.Vedio);
        // A delay of 0 still goes through the main looper, so the banner is shown after this
        // method returns, and only if the adapter reports it can.
        postShowBannerWithTimeMillis(0);
    }

    public static void onResume(Activity activity) {
        iAdApi.adApiOnResume(activity);
    }

    public static void onPause(Activity activity) {
        iAdApi.adApiOnPause(activity);
    }

    public static void onDestroy(Activity activity) {
        iAdApi.adApiDestroyAd();
    }

    public static void setRewardWaitListener(RewardWaitListener listener) {
        mRewardWaitListener = listener;
        iAdApi.adApiSetRwl(listener);
    }

    private static void postDelayed(Runnable runnable, long delayMs) {
        // A new Handler on the main looper per call: runnables always run on the UI thread,
        // whatever thread posts them.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }

    public static void postLoadAds(final AdsType type, long delayMs) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                iAdApi.adApiLoadAds(type);
            }
        }, delayMs);
    }

    private static void postShowAds(final AdsType type, long delayMs) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when it is posted; an ad that is not ready
                // then is skipped with no retry.
                if (iAdApi.adApiCanShowAds(type)) {
                    iAdApi.adApiShowAds(type);
                }
            }
        }, delayMs);
    }

    public static void postShowInter() {
        postShowAds(AdsType.Inter, 0);
    }

    public static void postShowNative() {
        postShowAds(AdsType.Native, 0);
    }

    public static void postShowBannerWithTimeMillis(long delayMs) {
        postShowAds(AdsType.Banner, delayMs);
    }

    public static void postShowCenterAdsInterval() {
        // Shows the center ad once, 60 000 ms after the call; it does not reschedule itself.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                iAdApi.adApiShowCenter();
            }
        }, CENTER_ADS_INTERVAL);
    }

    public static boolean rateShowAds(int n) {
        return iAdApi.adApiRateShowAd(n);
    }

    /** 同一个 n 的第 1、n+1、2n+1 … 次调用返回 true; n <= 1 时总是 true */
    public static boolean defaultRateShowAd(int n) {
        // Counts are kept per n for the life of the process. Example with n = 3: calls 1 to 7
        // return true at 1, 4 and 7.
        Integer count = rateCounts.get(n);
        count = count == null ? 1 : count + 1;
        rateCounts.put(n, count);
        // n <= 1 is tested first, so n = 0 never reaches the modulo.
        return n <= 1 || (count - 1) % n == 0;
    }

    public static void onRewardAdsSuccess() {
        // Without a listener, the result is only logged and is never delivered later.
        if (mRewardWaitListener != null) {
            mRewardWaitListener.onRewardAdsSuccess();
        } else {
            Log.e(Tag, "onRewardAdsSuccess: no RewardWaitListener");
        }
    }

    public static void onRewardAdsFailed(String msg) {
        if (mRewardWaitListener != null) {
            mRewardWaitListener.onRewardAdsFailed(msg);
        } else {
            Log.e(Tag, "onRewardAdsFailed: no RewardWaitListener, " + msg);
        }
    }

    public static void onPaySuccess(String item) {
        if (mRewardWaitListener != null) {
            mRewardWaitListener.onPaySuccess(item);
        } else {
            Log.e(Tag, "onPaySuccess: no RewardWaitListener, " + item);
        }
    }

    public static void showToast(String msg) {
        // mActivity is set only in onActivityCreate, so call that first.
        showToast(mActivity, msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
