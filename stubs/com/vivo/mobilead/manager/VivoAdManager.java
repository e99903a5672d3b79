// Stand-in for the ad SDK (not the real one): keeps the app and app id.
package com.vivo.mobilead.manager;

import android.app.Application;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private Application app;
    private String appId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app, String appId) {
        this.app = app;
        this.appId = appId;
    }
}
