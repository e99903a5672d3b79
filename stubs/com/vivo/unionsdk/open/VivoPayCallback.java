// Stand-in for the union SDK (login and pay; not the real one): pay result callback.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo result);
}
