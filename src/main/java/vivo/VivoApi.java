/*
 * Connects the game library to the vivo union SDK for login, payment and exit, and to vivo ads
 * through the ImpAd base. VivoApplication calls onAppCreate, which starts the SDK, registers a
 * VivoApi as the library's SDK object and installs a handler that re-checks unfinished orders.
 * onActivityCreate must run next, because pay, the pay callback and the exit dialog all use the
 * static mActivity. Login stores the uid that pay signs into each order. pay keeps the order
 * number, amount and item in static fields, which the shared payment callback reads back.
 */
package vivo;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.szyr.dbj.vivo.a;
import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import gamelib.GameApi;
import gamelib.GameConfig;
import gamelib.api.Channel;
import gamelib.api.ISdkApi;

import vivo.income.ImpAd;
import vivo.sdk.OrderItem;
import vivo.sdk.RoleInfoBean;
import vivo.util.VivoSign;
import vivo.util.VivoUnionHelper;

public class VivoApi extends ImpAd implements ISdkApi, VivoAccountCallback {
	private static final String TAG = "VivoPay";
	private static Activity mActivity;

	public static String ads_banner_pos_id = "YOUR_BANNER_POS_ID";
	public static String ads_inter_pos_id = "YOUR_INTER_POS_ID";
	public static String ads_native_post_id = "xxx";
	public static String ads_splash_pos_id = "YOUR_SPLASH_POS_ID";
	public static String ads_vedio_pos_id = "YOUR_VIDEO_POS_ID";
	public static String app_ads_id = "YOUR_APP_ADS_ID";
	public static String appid = "YOUR_APP_ID";
	public static String cpId = "YOUR_CP_ID";
	public static String appkey = "YOUR_APP_KEY";

	public static void onAppCreate(final Application app) {
		GameConfig.switch_key = "YOUR_SWITCH_KEY";
		GameConfig.need_protocal = true;
		VivoUnionHelper.initSdk(app, false);
		GameApi.initLib(app, new VivoApi(), Channel.Vivo, VivoMainActivity.class);

		// 未完成订单回调
		VivoUnionHelper.registerOrderResultEventHandler(new OrderResultEventHandler() {
			@Override
			public void process(OrderResultInfo info) {
				Log.i("VivoUnionHelper", "process: " + info.toString());
				Toast.makeText(app, "未完成订单：" + info.getTransNo(), Toast.LENGTH_SHORT).show();
				// 查询订单结果
				VivoUnionHelper.queryOrderResult(info.getCpOrderNumber(), info.getTransNo(), info.getProductPrice(),
						new QueryOrderCallback() {
							@Override
							public void onResult(int retCode, OrderResultInfo orderResultInfo) {
								if (retCode == 0) {
									// 充值成功，发送交易数据
									VivoUnionHelper.sendCompleteOrderNotification(orderResultInfo);
								}
							}
						});
			}
		});
	}

	public static void onActivityCreate(Activity activity) {
		VivoApi.mActivity = activity;
		GameApi.onActivityCreate(activity);
		// Registers a new VivoApi, not the instance given to initLib, so login callbacks land on
		// another object; this works because mUid and mActivity are static.
		VivoUnionSDK.registerAccountCallback(activity, new VivoApi());
	}

	public static void onResume(final Activity activity) {
		GameApi.onResume(activity);
	}

	public static void onPause(final Activity activity) {
		GameApi.onPause(activity);
	}

	public static void onDestroy(final Activity activity) {
		GameApi.onDestroy(activity);
	}

	/**
	 * Set by onVivoAccountLogin; pay passes whatever value it holds to VivoSign.createPayInfo.
	 */
	private static String mUid = "";

	/**
	 * Builds the signed pay info, copies its order number and amount and the item name into
	 * statics, then starts payment; the statics hold one order, so a second pay before the
	 * callback replaces them and the callback then uses the newer values.
	 */
	public static void pay(OrderItem order) {
		VivoPayInfo info = VivoSign.createPayInfo(mUid, order);
		cpPayOrderNumber = info.getCpOrderNumber();
		cpOrderAmount = info.getOrderAmount();
		payItem = order.item;
		VivoUnionHelper.payV2(mActivity, info, mVivoPayCallback);
	}

	private static String cpPayOrderNumber;
	static String payItem;
	private static String cpOrderAmount;
	/**
	 * Guards realGameExit so repeated exit requests while the vivo exit dialog is open don't open
	 * another; both exit callbacks clear it.
	 */
	private static boolean dialogShowing = false;

	/**
	 * One callback shared by every pay: code 0 credits payItem and sends the completion
	 * notification, -1 is a cancel, and -100 queries the order with the stored number and amount,
	 * crediting only if that query returns 0; any other code is shown as a failure.
	 */
	private static VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
		@Override
		public void onVivoPayResult(int code, OrderResultInfo result) {
			Log.i(TAG, "onVivoPayResult: " + result.getTransNo());
			Log.i(TAG, "CpOrderNumber: " + cpPayOrderNumber);
			if (code == 0) { // 支付成功，充值游戏虚拟币
				Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
				GameApi.onPaySuccess(payItem);
				VivoUnionHelper.sendCompleteOrderNotification(result);
			} else if (code == -1) {
				Toast.makeText(mActivity, "取消支付", Toast.LENGTH_SHORT).show();
			} else if (code == -100) {
				Toast.makeText(mActivity, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
				VivoUnionHelper.queryOrderResult(cpPayOrderNumber, result.getTransNo(), cpOrderAmount,
						new QueryOrderCallback() {
							@Override
							public void onResult(int code, OrderResultInfo info) {
								if (code == 0) {
									GameApi.onPaySuccess(payItem);
									VivoUnionHelper.sendCompleteOrderNotification(info);
								}
							}
						});
			} else {
				Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public boolean sdkApiNeedBuy() {
		return true;
	}

	@Override
	public void sdkApiDoPay(String point, String payname) {
		// sdkApiNeedBuy returns true here, so the direct credit branch doesn't run and this method
		// starts no payment itself.
		if (!sdkApiNeedBuy()) {
			GameApi.onPaySuccess(payname);
		}
	}

	public RoleInfoBean getRoleInfoBean() {
		return new RoleInfoBean(
				"用户余额",
				"用户vip等级",
				"用户角色等级",
				"工会",
				"角色ID",
				"角色名",
				"区服信息");
	}

	@Override
	public void sdkApiHandleOrderDrop() {

	}

	@Override
	public boolean sdkApiOnGameExit() {
		// Reports the exit as handled at once; the app only closes if the player confirms the vivo
		// exit dialog.
		realGameExit();
		return true;
	}

	/** 求初始化成功与否 */
	@Override
	public int sdkApiInitSwitch() {
		// Reads GameConfig.switch_key, which onAppCreate assigns, so onAppCreate has to run first.
		return a.initA(GameConfig.switch_key);
	}

	/** 渠道编号 */
	@Override
	public int sdkApiGetCode() {
		return a.getCode();
	}

	/** 真正的退出入口 */
	private static void realGameExit() {
		if (dialogShowing)
			return;

		dialogShowing = true;
		VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
			@Override
			public void onExitCancel() {
				dialogShowing = false;
			}

			@Override
			public void onExitConfirm() {
				dialogShowing = false;
				mActivity.finish();
				System.exit(0);
			}
		});
	}

	/** 登录成功后记录uid并上报角色信息 */
	@Override
	public void onVivoAccountLogin(String s, String uid, String authtoken) {
		// Keeps the uid for later pay calls, then reports the same fixed role text on every login.
		mUid = uid;
		VivoUnionHelper.reportRoleInfo(new VivoRoleInfo("角色ID", "角色等级", "角色名称", "区服ID", "区服名称"));

		Toast.makeText(mActivity, "登录成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onVivoAccountLoginCancel() {

	}

	@Override
	public void onVivoAccountLogout(int i) {

	}
}
