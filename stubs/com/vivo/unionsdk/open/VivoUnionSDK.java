// Stand-in for the union SDK (login and pay; not the real one): entry point; answers unpaid unless a test sets a code.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VivoUnionSDK {
    static String appId;
    static VivoAccountCallback accountCallback;
    static VivoRoleInfo roleInfo;
    private static int payCode = -2;
    private static int queryCode = -2;
    private static int transCounter;
    private static final List<OrderResultInfo> UNFINISHED = new ArrayList<OrderResultInfo>();
    /** Amount of each order placed, by the game's order number; a query finds only these. */
    private static final Map<String, String> ORDERS = new HashMap<String, String>();

    public static void initSdk(Context context, String id, boolean debug) {
        appId = id;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        String transNo = "T" + System.currentTimeMillis() + (++transCounter);
        ORDERS.put(info.getCpOrderNumber(), info.getOrderAmount());
        // Answers at once with the set code and shows no pay screen, unlike the real SDK, which
        // waits for the user.
        callback.onVivoPayResult(payCode, new OrderResultInfo(info.getCpOrderNumber(), transNo, info.getOrderAmount()));
    }

    public static void queryOrderResult(String cpOrderNumber, String transNo, String productPrice,
            QueryOrderCallback callback) {
        boolean found = cpOrderNumber != null && productPrice != null && productPrice.equals(ORDERS.get(cpOrderNumber));
        callback.onResult(found ? queryCode : -2, new OrderResultInfo(cpOrderNumber, transNo, productPrice));
    }

    public static void sendCompleteOrderNotification(OrderResultInfo info) {
        for (int i = UNFINISHED.size() - 1; i >= 0; i--) {
            if (String.valueOf(UNFINISHED.get(i).getTransNo()).equals(String.valueOf(info.getTransNo()))) {
                UNFINISHED.remove(i);
            }
        }
    }

    public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
        for (OrderResultInfo info : new ArrayList<OrderResultInfo>(UNFINISHED)) {
            handler.process(info);
        }
    }

    public static void reportRoleInfo(VivoRoleInfo info) {
        roleInfo = info;
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    // Test hooks.
    public static void setPayCode(int code) {
        payCode = code;
    }

    public static void setQueryCode(int code) {
        queryCode = code;
    }

    public static void addUnfinishedOrder(OrderResultInfo info) {
        UNFINISHED.add(info);
        ORDERS.put(info.getCpOrderNumber(), info.getProductPrice());
    }

    public static List<OrderResultInfo> getUnfinishedOrders() {
        return UNFINISHED;
    }
}
