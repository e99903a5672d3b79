// Stand-in for the union SDK (login and pay; not the real one): account callback.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String name, String openId, String authToken);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int code);
}
