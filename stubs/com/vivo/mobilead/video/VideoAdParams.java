// Stand-in for the ad SDK (not the real one): holds the position id.
package com.vivo.mobilead.video;

public class VideoAdParams {
    private String posId;

    public static class Builder {
        private final VideoAdParams p = new VideoAdParams();

        public Builder(String posId) {
            p.posId = posId;
        }

        public VideoAdParams build() {
            return p;
        }
    }
}
