// Stand-in for the ad SDK (not the real one): holds the position id.
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {
    private String posId;

    public static class Builder {
        private final InterstitialAdParams p = new InterstitialAdParams();

        public Builder(String posId) {
            p.posId = posId;
        }

        public InterstitialAdParams build() {
            return p;
        }
    }
}
