// Stand-in for the ad SDK (not the real one): holds the position id and settings.
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.BackUrlInfo;

public class SplashAdParams {
    private String posId;
    private int fetchTimeout;
    private String appTitle;
    private String appDesc;
    private BackUrlInfo backUrlInfo;
    private int splashOrientation;

    public static class Builder {
        private final SplashAdParams p = new SplashAdParams();

        public Builder(String posId) {
            p.posId = posId;
        }

        public void setFetchTimeout(int fetchTimeout) {
            p.fetchTimeout = fetchTimeout;
        }

        public void setAppTitle(String appTitle) {
            p.appTitle = appTitle;
        }

        public void setAppDesc(String appDesc) {
            p.appDesc = appDesc;
        }

        public void setBackUrlInfo(BackUrlInfo backUrlInfo) {
            p.backUrlInfo = backUrlInfo;
        }

        public void setSplashOrientation(int splashOrientation) {
            p.splashOrientation = splashOrientation;
        }

        public SplashAdParams build() {
            return p;
        }
    }
}
