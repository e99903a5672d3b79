package gamelib;

import android.text.TextUtils;

import gamelib.api.Channel;

public class GameConfig {
    public static String switch_key = "";
    public static boolean need_protocal = false;
    public static String sourceId = "";
    public static Channel channel;
    public static String UMENG_KEY = "";
    public static String KEZI_KEY = "";

    /** 设置了开关 key 才使用广告开关 */
    public static boolean is_switch_on() {
        // A null or empty switch_key turns the switch off.
        return !TextUtils.isEmpty(switch_key);
    }
}
