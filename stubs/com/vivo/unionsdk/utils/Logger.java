// Stand-in for the union SDK (login and pay; not the real one): logging.
package com.vivo.unionsdk.utils;

import android.util.Log;

public class Logger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
