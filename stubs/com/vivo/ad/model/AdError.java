// Stand-in for the ad SDK (not the real one): an error message and code.
package com.vivo.ad.model;

public class AdError {
    private final String msg;
    private final int code;

    public AdError(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getErrorMsg() {
        return msg;
    }

    public int getErrorCode() {
        return code;
    }
}
