// Stand-in for the ad SDK (not the real one): an error message and code.
package com.vivo.mobilead.model;

public class VivoAdError {
    private final String msg;
    private final int code;

    public VivoAdError(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return msg + " (code " + code + ")";
    }
}
