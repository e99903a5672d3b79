package vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import gamelib.GameApi;
import gamelib.api.RewardWaitListener;
import vivo.sdk.OrderItem;
import vivo.sdk.RoleInfoBean;
import vivo.util.VivoSign;

@RunWith(RobolectricTestRunner.class)
public class VivoApiTest {
    private static final OrderItem GEMS = new OrderItem("gems_100", "100 钻石", "一百颗钻石", 600);

    private final List<String> paid = new ArrayList<>();
    private ActivityController<VivoMainActivity> game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(VivoMainActivity.class).setup();
        GameApi.setRewardWaitListener(new RewardWaitListener() {
            public void onRewardAdsSuccess() { }
            public void onRewardAdsFailed(String msg) { }
            public void onPaySuccess(String item) { paid.add(item); }
        });
        VivoUnionSDK.getUnfinishedOrders().clear();
    }

    private void pay(int payCode, int queryCode, String toast, String... paidItems) {
        VivoUnionSDK.setPayCode(payCode);
        VivoUnionSDK.setQueryCode(queryCode);
        paid.clear();
        VivoApi.pay(GEMS);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(paidItems), paid);
    }

    @Test
    public void payReportsTheItemOnlyWhenPaid() {
        pay(0, -2, "支付成功", "gems_100");
        pay(-1, 0, "取消支付");
        pay(-100, 0, "未知状态，请查询订单", "gems_100");
        pay(-100, -2, "未知状态，请查询订单");
        pay(-2, 0, "支付失败");
    }

    @Test
    public void paySignatureCoversTheOrderAndTheKey() {
        VivoPayInfo info = VivoSign.createPayInfo("uid_1", GEMS);
        assertEquals("600", info.getOrderAmount());
        assertEquals(VivoSign.sign(VivoApi.appkey, VivoApi.appid, info.getCpOrderNumber(), "600", "100 钻石", "一百颗钻石", "uid_1"),
                info.getSignature());
        assertNotEquals(info.getCpOrderNumber(), VivoSign.createPayInfo("uid_1", GEMS).getCpOrderNumber());
        String signature = VivoSign.sign("key", "a", "600");
        assertEquals(signature, VivoSign.sign("key", "a", "600"));
        assertNotEquals(signature, VivoSign.sign("key", "a", "601"));
        assertNotEquals(signature, VivoSign.sign("key2", "a", "600"));
    }

    @Test
    public void unfinishedOrdersAreQueriedAndCompletedWhenPaid() {
        OrderResultInfo paidOrder = new OrderResultInfo("cp_1", "trans_1", "600");
        VivoUnionSDK.addUnfinishedOrder(paidOrder);
        VivoUnionSDK.setQueryCode(-2);
        VivoApi.onAppCreate(RuntimeEnvironment.getApplication());
        assertEquals("未完成订单：trans_1", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(paidOrder), VivoUnionSDK.getUnfinishedOrders());
        VivoUnionSDK.setQueryCode(0);
        VivoApi.onAppCreate(RuntimeEnvironment.getApplication());
        assertTrue(VivoUnionSDK.getUnfinishedOrders().isEmpty());
    }

    @Test
    public void loginIsAcknowledged() {
        new VivoApi().onVivoAccountLogin("player", "uid_1", "token");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksToExitAndCancelAllowsAskingAgain() {
        game.get().onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏？", shadowOf(exit).getMessage().toString());
        game.get().onBackPressed();
        assertEquals(exit, ShadowAlertDialog.getLatestAlertDialog());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        game.get().onBackPressed();
        assertNotEquals(exit, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void roleInfoHoldsTheSevenValues() {
        RoleInfoBean role = new VivoApi().getRoleInfoBean();
        assertEquals(Arrays.asList("用户余额", "用户vip等级", "用户角色等级", "工会", "角色ID", "角色名", "区服信息"),
                Arrays.asList(role.balance, role.vipLevel, role.roleLevel, role.party, role.roleId, role.roleName, role.serverName));
    }
}
