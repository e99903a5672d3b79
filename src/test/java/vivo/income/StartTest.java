package vivo.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import gamelib.GameApi;
import gamelib.GameConfig;
import gamelib.activity.HealthGameAnnouncementActivity;
import gamelib.api.Channel;
import gamelib.protocal.ProtocalApi;
import gamelib.protocal.SharedInfoService;
import vivo.VivoApi;
import vivo.VivoMainActivity;
import vivo.game.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void appStartJoinsTheChannelToTheGameLibrary() {
        assertTrue(GameApi.iSdkApi instanceof VivoApi);
        assertEquals(VivoMainActivity.class, GameApi.mainActivityClass);
        assertEquals(Channel.Vivo, GameConfig.channel);
        assertTrue(GameConfig.is_switch_on());
        assertTrue(GameConfig.need_protocal);
    }

    @Test
    public void splashLeadsToTheHealthAdviceThenTheGame() {
        SharedInfoService.getInstance(app).setIsAgreeProtocol(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(Duration.ofMillis(100));
        assertEquals(HealthGameAnnouncementActivity.class.getName(), nextStarted());
        Robolectric.buildActivity(HealthGameAnnouncementActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(Duration.ofMillis(1900));
        assertNull(nextStarted());
        idle(Duration.ofMillis(100));
        assertEquals(VivoMainActivity.class.getName(), nextStarted());
    }

    @Test
    public void privacyConsentIsRecordedAndKeptThenTheGameStarts() {
        Robolectric.buildActivity(HealthGameAnnouncementActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("《小游戏》是一款免费单机游戏。点击确定接受我们的条款和隐私保护政策。", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(Duration.ofSeconds(2));
        assertTrue(ProtocalApi.getIsAgreeProtocol(app));
        assertEquals(VivoMainActivity.class.getName(), nextStarted());
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(HealthGameAnnouncementActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void privacyPolicyButtonOpensThePolicyAndShowsTheDialogAgain() {
        Robolectric.buildActivity(HealthGameAnnouncementActivity.class).setup();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ofMillis(100));
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != first && again.isShowing());
        assertFalse(ProtocalApi.getIsAgreeProtocol(app));
    }

    @Test
    public void splashAgainOnlyAfterTwoMinutes() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SplashActivity.lastLaunch = System.currentTimeMillis() - 2 * 60 * 1000 + 1000;
        SplashActivity.launchSplash(game);
        assertNull(nextStarted());
        SplashActivity.lastLaunch -= 2000;
        SplashActivity.launchSplash(game);
        assertEquals(SplashActivity.class.getName(), nextStarted());
    }

    @Test
    public void layoutHelpersFindTheAppsResources() {
        assertEquals(R.id.vivo_mili_insert_root, ProtocalApi.getIdResourceId(app, "vivo_mili_insert_root"));
        assertEquals(R.layout.vivo_native_ad_view, ProtocalApi.getLayoutResourceId(app, "vivo_native_ad_view"));
        assertEquals(0, ProtocalApi.getStyleResourceId(app, "no_such_style"));
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(40 * density), ProtocalApi.dip2px(app, 40));
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, ProtocalApi.getScreenWidth(app));
    }
}
