// Stand-in for the union SDK (login and pay; not the real one): order query callback.
package com.vivo.unionsdk.open;

public interface QueryOrderCallback {
    void onResult(int code, OrderResultInfo info);
}
