// Stand-in for the ad-switch library, the client of the server that sets the app's ad control.
// There is no switch server here: the code stays 0 unless a test's own call sets one.
package com.szyr.dbj.vivo;

public class a {
    private static String key;
    private static int code;

    /** Keeps the key; answers 0 (initialised). */
    public static int initA(String switchKey) {
        key = switchKey;
        return 0;
    }

    public static int getCode() {
        return code;
    }

    /** A test's call: the code that a switch server would have set. */
    public static void setCode(int switchCode) {
        code = switchCode;
    }
}
