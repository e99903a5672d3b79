// Stand-in for the ad SDK (not the real one): a back link and its name.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    private final String url;
    private final String name;

    public BackUrlInfo(String url, String name) {
        this.url = url;
        this.name = name;
    }
}
