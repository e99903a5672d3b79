// Stand-in for the ad SDK (not the real one): holds the position id and settings.
package com.vivo.mobilead.banner;

public class BannerAdParams {
    private String posId;
    private int refreshIntervalSeconds;

    public static class Builder {
        private final BannerAdParams p = new BannerAdParams();

        public Builder(String posId) {
            p.posId = posId;
        }

        public void setRefreshIntervalSeconds(int seconds) {
            p.refreshIntervalSeconds = seconds;
        }

        public BannerAdParams build() {
            return p;
        }
    }
}
