// Stand-in for the ad SDK (not the real one): one native ad, made from its fields.
package com.vivo.ad.nativead;

import android.view.View;

import java.util.List;

public class NativeResponse {
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final List<String> imgUrl;
    private final int[] imgDimensions;
    private final int adType;
    private final int appStatus;
    private final String adMarkUrl;
    private final String adMarkText;
    private final String adTag;
    private View container;

    public NativeResponse(String title, String desc, String iconUrl, List<String> imgUrl, int[] imgDimensions,
            int adType, int appStatus, String adMarkUrl, String adMarkText, String adTag) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
        this.imgDimensions = imgDimensions;
        this.adType = adType;
        this.appStatus = appStatus;
        this.adMarkUrl = adMarkUrl;
        this.adMarkText = adMarkText;
        this.adTag = adTag;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public int[] getImgDimensions() {
        return imgDimensions;
    }

    public int getAdType() {
        return adType;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public String getAdMarkText() {
        return adMarkText;
    }

    public String getAdTag() {
        return adTag;
    }

    public void registerView(View container, View clickView) {
        this.container = container;
        clickView.setClickable(true);
    }
}
