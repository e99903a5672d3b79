package vivo.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerImpl;
import android.widget.TextView;

import com.szyr.dbj.vivo.a;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gamelib.GameApi;
import gamelib.GameConfig;
import gamelib.api.AdsType;
import gamelib.api.RewardWaitListener;
import gamelib.api.income.BannerHolder;
import gamelib.util.IvbUtil;
import vivo.VivoMainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final List<String> heard = new ArrayList<>();
    private ActivityController<VivoMainActivity> game;
    private ImpAd ads;

    @Before
    public void setUp() {
        a.setCode(0);
        nextRateSaysYes(5);
        game = Robolectric.buildActivity(VivoMainActivity.class).setup();
        // the video load of an earlier test in this sandbox may still hold the 65 s window
        idle(Duration.ofMinutes(10));
        ads = (ImpAd) GameApi.iSdkApi;
        GameApi.setRewardWaitListener(new RewardWaitListener() {
            public void onRewardAdsSuccess() { heard.add("reward"); }
            public void onRewardAdsFailed(String msg) { heard.add("failed " + msg); }
            public void onPaySuccess(String item) { heard.add("paid " + item); }
        });
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The rate counters live across tests: count on until the next call with n says yes. */
    private static void nextRateSaysYes(int n) {
        while (!GameApi.defaultRateShowAd(n)) {
        }
        for (int i = 1; i < n; i++) {
            assertFalse(GameApi.defaultRateShowAd(n));
        }
    }

    private static long count(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
    }

    /** The banner view in the BannerHolder on the decor view, or null. */
    private TextView banner() {
        ViewGroup decor = (ViewGroup) game.get().getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof BannerHolder && ((BannerHolder) decor.getChildAt(i)).getChildCount() > 0) {
                return (TextView) ((BannerHolder) decor.getChildAt(i)).getChildAt(0);
            }
        }
        return null;
    }

    @Test
    public void gameActivityInitsTheAdsAndShowsTheBannerUntilDestroyed() {
        assertTrue(ads.adApiCanShowAds(AdsType.Inter));
        assertTrue(ads.adApiCanShowAds(AdsType.Vedio));
        assertEquals("广告", banner().getText().toString());
        game.pause().resume();
        game.pause().stop().destroy();
        assertNull(banner());
    }

    @Test
    public void interstitialReloadsAfterCloseAndCenterAdFollowsTheInterval() {
        ads.adApiShowAds(AdsType.Inter);
        assertFalse(ads.adApiCanShowAds(AdsType.Inter));
        GameApi.postShowInter();
        idle(Duration.ofMillis(100));
        assertEquals(1, count(InterWrapper.Tag, "onAdShow"));
        idle(Duration.ofMillis(500));
        assertTrue(ads.adApiCanShowAds(AdsType.Inter));
        assertEquals(1, count(InterWrapper.Tag, "onAdShow"));
        idle(Duration.ofMillis(GameApi.CENTER_ADS_INTERVAL - 1000));
        assertEquals(1, count(InterWrapper.Tag, "onAdShow"));
        idle(Duration.ofSeconds(1));
        assertEquals(2, count(InterWrapper.Tag, "onAdShow"));
    }

    @Test
    public void interstitialShowsOnlyWhenReady() {
        InterWrapper inter = new InterWrapper(game.get(), "inter_pos", false);
        inter.showAd();
        assertEquals(0, count(InterWrapper.Tag, "onAdShow"));
        inter.load();
        assertTrue(inter.isAdsReady());
        inter.showAd();
        assertFalse(inter.isAdsReady());
        assertEquals(1, count(InterWrapper.Tag, "onAdShow"));
    }

    @Test
    public void closedBannerIsShownAgainAfter45Seconds() {
        nextRateSaysYes(5);
        assertTrue(ads.adApiCanShowAds(AdsType.Banner));
        ads.adApiShowAds(AdsType.Banner);
        banner().performClick();
        assertNull(banner());
        nextRateSaysYes(5);
        idle(Duration.ofSeconds(44));
        assertNull(banner());
        idle(Duration.ofSeconds(1));
        assertEquals("广告", banner().getText().toString());
    }

    @Test
    public void rewardVideoPlaysToTheEndInItsActivity() {
        ads.adApiShowAds(AdsType.Vedio);
        assertEquals(PlayVedioActivity.class.getName(),
                shadowOf(game.get()).getNextStartedActivity().getComponent().getClassName());
        ActivityController<PlayVedioActivity> play = Robolectric.buildActivity(PlayVedioActivity.class).create().start();
        play.resume().pause();
        idle(Duration.ofSeconds(1));
        assertTrue(heard.isEmpty());
        play.resume();
        idle(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("reward"), heard);
        assertTrue(play.get().isFinishing());
        assertFalse(ads.adApiCanShowAds(AdsType.Vedio));
    }

    @Test
    public void rewardVideoClosedEarlyFails() {
        ActivityController<PlayVedioActivity> play = Robolectric.buildActivity(PlayVedioActivity.class).create();
        play.get().onBackPressed();
        idle(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("failed 播放失败"), heard);
        assertTrue(play.get().isFinishing());
    }

    @Test
    public void videoLoadsAtMostOncePer65SecondsAndTheLaterCallWins() {
        ImpAd.mVideoAd.loadAd();
        idle(Duration.ofSeconds(66));
        long loads = count("vivo_ads_video", "onAdLoad");
        ImpAd.mVideoAd.loadAd();
        idle(Duration.ofSeconds(10));
        ImpAd.mVideoAd.loadAd();
        idle(Duration.ofSeconds(60));
        assertEquals(loads, count("vivo_ads_video", "onAdLoad"));
        idle(Duration.ofSeconds(6));
        assertEquals(loads + 1, count("vivo_ads_video", "onAdLoad"));
    }

    @Test
    public void rateSaysYesOnceEveryNCalls() {
        nextRateSaysYes(3);
        assertTrue(GameApi.rateShowAds(3));
        assertFalse(GameApi.rateShowAds(3));
        assertTrue(GameApi.defaultRateShowAd(1) && GameApi.defaultRateShowAd(1));
    }

    @Test
    public void centerAdShowsWhatNativeMapsTo() {
        ads.adApiShowCenter();
        idle(Duration.ofMillis(100));
        assertEquals(1, count(InterWrapper.Tag, "onAdShow"));
    }

    @Test
    public void invisibleButtonTouchShowsAnInterstitialAtTheRate() {
        IvbUtil.initIvbs(game.get());
        IvbUtil.showBtns(0);
        idle(Duration.ofMillis(100));
        ViewGroup decor = (ViewGroup) game.get().getWindow().getDecorView();
        View button = decor.getChildAt(decor.getChildCount() - 1);
        nextRateSaysYes(4);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(Duration.ofMillis(600));
        assertEquals(1, count(InterWrapper.Tag, "onAdShow"));
        assertTrue(ads.adApiCanShowAds(AdsType.Inter));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(Duration.ofMillis(100));
        assertEquals(1, count(InterWrapper.Tag, "onAdShow"));
    }

    @Test
    public void interstitialCloseFixAddsACloseButtonThatCloses() {
        InterWrapper inter = new InterWrapper(game.get(), "inter_pos", true);
        inter.load();
        inter.showAd();
        WindowManagerImpl windows = (WindowManagerImpl) game.get().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        ViewGroup closeBg = (ViewGroup) views.get(views.size() - 1);
        closeBg.getChildAt(0).performClick();
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().contains(closeBg));
    }

    @Test
    public void switchCodePicksTheAdsControlWhenASwitchKeyIsSet() {
        a.setCode(2);
        Robolectric.buildActivity(VivoMainActivity.class).setup();
        GameConfig.switch_key = "";
        Robolectric.buildActivity(VivoMainActivity.class).setup();
        List<String> inits = new ArrayList<>();
        ShadowLog.getLogsForTag(ImpAd.Tag).stream().filter(l -> l.msg.startsWith("adApiInitAd ads_ctr")).forEach(l -> inits.add(l.msg));
        assertEquals(Arrays.asList("adApiInitAd ads_ctr 0 type true", "adApiInitAd ads_ctr 2 type true",
                "adApiInitAd ads_ctr 0 type true"), inits);
    }
}
