package vivo.util;

import android.app.Activity;
import android.app.Application;

import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import vivo.VivoApi;

/** 联运 SDK 的调用入口 */
public class VivoUnionHelper {

	public static void initSdk(Application app, boolean debug) {
		// VivoApi.appid is read at call time and must already be set. createPayInfo signs with the
		// same appid.
		VivoUnionSDK.initSdk(app, VivoApi.appid, debug);
	}

	public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
		// Every method here forwards to VivoUnionSDK unchanged, keeping the SDK calls in one
		// class.
		VivoUnionSDK.payV2(activity, info, callback);
	}

	public static void queryOrderResult(String cpOrderNumber, String transNo, String amount,
			QueryOrderCallback callback) {
		// amount is a string in the same form createPayInfo builds from OrderItem.price.
		VivoUnionSDK.queryOrderResult(cpOrderNumber, transNo, amount, callback);
	}

	public static void sendCompleteOrderNotification(OrderResultInfo info) {
		VivoUnionSDK.sendCompleteOrderNotification(info);
	}

	public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
		VivoUnionSDK.registerOrderResultEventHandler(handler);
	}

	public static void reportRoleInfo(VivoRoleInfo info) {
		VivoUnionSDK.reportRoleInfo(info);
	}
}
