// Stand-in for the union SDK (login and pay; not the real one): exit dialog callback.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
