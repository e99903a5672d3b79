// Stand-in for the union SDK (login and pay; not the real one): device values.
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.Process;

public class DeviceInfo {
    public static String getUserId() {
        return String.valueOf(Process.myUid());
    }

    public static String getModel() {
        return Build.MODEL;
    }

    // No MIIT id service in the stand-in.
    public static MiitHelper.MiitIds getMiitIds(Context context) {
        return null;
    }

    // No IMEI is readable here (no permission, no telephony service in the stand-in).
    public static String getImei(Context context) {
        return "";
    }
}
