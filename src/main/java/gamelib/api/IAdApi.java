package gamelib.api;

import android.app.Activity;
import android.app.Application;

/** 渠道广告 */
public interface IAdApi {
    void adApiInitAdApp(Application app);

    /**
     * GameApi always checks adApiCanShowAds on the main thread right before each adApiShowAds.
     */
    void adApiInitAd(Activity activity, int ads_ctr, boolean showRateIcon);

    boolean adApiCanShowAds(AdsType type);

    void adApiLoadAds(AdsType type);

    void adApiShowAds(AdsType type);

    void adApiOnPause(Activity a);

    void adApiOnResume(Activity a);

    void adApiDestroyAd();

    void adApiShowCenter();

    void adApiSetRwl(RewardWaitListener r);

    boolean adApiBackPressed();

    boolean adApiRateShowAd(int ctr);
}
