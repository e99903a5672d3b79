// Stand-in for the ad SDK (not the real one): holds the position id.
package com.vivo.mobilead.nativead;

public class NativeAdParams {
    private String posId;

    public static class Builder {
        private final NativeAdParams p = new NativeAdParams();

        public Builder(String posId) {
            p.posId = posId;
        }

        public NativeAdParams build() {
            return p;
        }
    }
}
