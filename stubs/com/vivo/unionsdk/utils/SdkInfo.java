// Stand-in for the union SDK (login and pay; not the real one): SDK version and vendor check.
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;

public class SdkInfo {
    private static final String VERSION = "1.0-standin";

    public static String getSdkVersion(Context context) {
        return VERSION;
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
