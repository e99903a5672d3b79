package com.vivo.ad.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.List;

/**
 * Shows one vivo native ad as an overlay on the activity's decor view. Call load(), wait for
 * onAdReady, then call show(); the loaded ad can be shown at most once.
 */
public abstract class NativeAds implements NativeAdListener {

    public static String Tag = "VivoNativeAds";

    private IAdListenerWrapper mListener;
    private VivoNativeAd vivoNativeAd;
    private Activity mActivity;
    /**
     * These views are static, so every instance shares one overlay; showing from any instance
     * replaces the overlay tracked here.
     */
    private static View root;
    private static View appInfo;
    private static View btn;
    private static FrameLayout nativeContent;

    private NativeResponse adItem;
    /**
     * Static and shared by all instances. It is set by onAdShow and cleared by onAdClosed in the
     * wrapper, so while any ad is on screen, show() does nothing on every instance.
     */
    private static boolean isShowing = false;
    private boolean isReady = false;
    private int ads_ctr;


    public NativeAds(Activity activity, String codeId, IAdListener listener) {
        mActivity = activity;
        mListener = new IAdListenerWrapper(listener);
        NativeAdParams.Builder builder = new NativeAdParams.Builder(codeId);
        // This object is passed as the listener, so load results arrive in onADLoaded and onNoAD
        // below.
        vivoNativeAd = new VivoNativeAd(activity, builder.build(), this);
    }

    /**
     * 设置广告的展示样式
     *
     * @param ctr 0、1:普通原生样式
     *            其他:插屏样式
     */
    public void setAdsCtr(int ctr) {
        this.ads_ctr = ctr;
    }

    /**
     * 加载原生广告
     */
    public void load() {
        vivoNativeAd.loadAd();
    }

    /**
     * 原生广告是否加载成功
     *
     * @return 是否加载成功
     */
    public boolean isAdReady() {
        return isReady;
    }

    /**
     * 展示原生广告，必须在onAdReady回调成功后才能调用
     */
    public void show() {
        if (isReady && !isShowing) {
            if (sameSize())
                showNativeAds();
            else {
                // ads_ctr defaults to 0, so the normal style is used unless setAdsCtr chose
                // another value.
                if (this.ads_ctr == 0 || this.ads_ctr == 1) showNativeAds();/// 普通原生样式
                else showBbsNativeAds(); /// 插屏样式
            }
        }

        // Cleared even when nothing was shown, so a second show() needs a new load().
        isReady = false;
    }

    /**
     * 为 true 时始终使用普通原生样式
     */
    protected abstract boolean sameSize();


    /***************************** NativeAdListener 回调 ************************************************/

    @Override
    public void onADLoaded(List<NativeResponse> adList) {
        if (adList != null && adList.size() > 0) {
            Log.e(Tag, "onADLoaded");
            isReady = true;
            // Only the first response is kept; the rest of the list is dropped.
            adItem = adList.get(0);
            mListener.onAdReady();
        } else {
            Log.e(Tag, "onADLoaded - no_ads");
            isReady = false;
            // An empty or null list is reported as a failure with code 505 and leaves the ad not
            // ready.
            mListener.onAdFailed(new VivoAdError(" no ads",505));
        }
    }

    @Override
    public void onNoAD(AdError error) {
        Log.e(Tag, "onNoAD - failed");
        mListener.onAdFailed(new VivoAdError(error.getErrorMsg(),error.getErrorCode()));
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        Log.e(Tag, "onClick");
        mListener.onAdClick();
    }


    /***************************** 内部方法 ************************************************/
    private ViewGroup getDecorView() {
        return (ViewGroup) mActivity.getWindow().getDecorView();
    }

    /// 插屏样式
    void showBbsNativeAds() {
        if (adItem == null) {
            Log.e(Tag, "showNativeAds -no_ads");
            return;
        }

        // Removes the previous overlay first so that overlays do not stack on the decor view.
        if (root != null) {
            getDecorView().removeView(root);
            root = null;
        }
        // With a parent given, inflate attaches the layout and returns the parent (the decor
        // view), not the new layout.
        root = LayoutInflater.from(mActivity).inflate(getLayoutResourceId("vivo_activity_native_ad_3"),
                getDecorView());
        // Narrows root to the inflated layout so that removeView(root) removes only the ad.
        root = root.findViewById(getIdResourceId("vivo_mili_insert_root"));

        /// 关闭按钮
        View closeView = root.findViewById(getIdResourceId("vivo_mili_insert_close"));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onAdClosed also clears the shared isShowing flag.
                getDecorView().removeView(root);
                root = null;
                mListener.onAdClosed();
            }
        });

        ///渲染广告Item
        try {

            // Three or more URLs use the three-image row. With one or two URLs, only the first is
            // shown as a large image.
            if (adItem.getImgUrl() != null && adItem.getImgUrl().size() >= 3) {
                root.findViewById(getIdResourceId("iv_large_image")).setVisibility(View.GONE);
                root.findViewById(getIdResourceId("ll_multi_image")).setVisibility(View.VISIBLE);

                ImageView image0 = root.findViewById(getIdResourceId("iv_image0"));
                ImageView image1 = root.findViewById(getIdResourceId("iv_image1"));
                ImageView image2 = root.findViewById(getIdResourceId("iv_image2"));

                Picasso.with(mActivity).load(adItem.getImgUrl().get(0)).noFade().into(image0);
                Picasso.with(mActivity).load(adItem.getImgUrl().get(1)).noFade().into(image1);
                Picasso.with(mActivity).load(adItem.getImgUrl().get(2)).noFade().into(image2);
            } else {
                if (adItem.getImgUrl() != null && adItem.getImgUrl().size() > 0) {
                    root.findViewById(getIdResourceId("iv_large_image")).setVisibility(View.VISIBLE);
                    root.findViewById(getIdResourceId("ll_multi_image")).setVisibility(View.GONE);
                    ImageView image = root.findViewById(getIdResourceId("iv_large_image"));
                    Picasso.with(mActivity).load(adItem.getImgUrl().get(0)).noFade().into(image);
                }

            }

            TextView titleTv = root.findViewById(getIdResourceId("tv_app_title"));
            TextView descTv = root.findViewById(getIdResourceId("vivo_mili_insert_desc"));
            titleTv.setText(adItem.getTitle());
            descTv.setText(adItem.getDesc());


            // The icon view is hidden when there is no icon URL.
            if (TextUtils.isEmpty(adItem.getIconUrl())) {
                root.findViewById(getIdResourceId("iv_app_icon")).setVisibility(View.GONE);
            } else {
                ImageView iconIv = root.findViewById(getIdResourceId("iv_app_icon"));
                Picasso.with(mActivity).load(adItem.getIconUrl()).noFade().into(iconIv);
            }

            renderAdLogoAndTag(root);
            setButton(root, true, true);

            View adPanel = root.findViewById(getIdResourceId("vivo_mili_insert_panel"));
            Log.e("vivo_native", "show native panel is null " + (adPanel == null));
            // Registration and onAdShow come last, so isShowing is set only after rendering
            // succeeded.
            adItem.registerView(adPanel, adPanel);
            mListener.onAdShow();

        } catch (Exception e) {
            Log.e("NativeAds", "showBbsNativeAds exception", e);
            getDecorView().removeView(root);
            mListener.onAdFailed(new VivoAdError(e.toString(), 505));
        }
    }

    /// 普通原生样式
    private void showNativeAds() {
        if (adItem == null) {
            Log.e(Tag, "showNativeAds -no_ads");
            return;
        }
        if (root != null) {
            getDecorView().removeView(root);
            root = null;
        }
        root = LayoutInflater.from(mActivity).inflate(getLayoutResourceId("vivo_activity_native_ad"), getDecorView());
        root = root.findViewById(getIdResourceId("vivo_mili_insert_root"));
        Log.e("root",root.getId() + " " + getDecorView().getId());
        nativeContent = root.findViewById(getIdResourceId("vivo_mili_insert_panel"));
        /// 关闭按钮
        View closeView = root.findViewById(getIdResourceId("vivo_mili_insert_close"));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDecorView().removeView(root);
                root = null;
                nativeContent = null;
                mListener.onAdClosed();
            }
        });

        ///渲染广告Item

        try {
            // Attaches the ad body inside the panel; the returned view is the panel, so lookups
            // search the attached body.
            View ad = LayoutInflater.from(mActivity).inflate(getLayoutResourceId("vivo_native_ad_view"), nativeContent);
            boolean showAppInfo = true;
            boolean showButton = true;
            // Picks one layout. 0 URLs uses the no-image layout; 3 or more uses the multi-image
            // layout. With 1 or 2 URLs, a first dimension of 240 or less uses the tiny layout; for
            // example, 240 gives tiny and 241 gives large. The no-image and tiny layouts also hide
            // the app-info row.
            if (adItem.getImgUrl() == null
                    || adItem.getImgUrl().size() == 0) {
                setNoImageAdView(ad);
                showAppInfo = false;
            } else if (adItem.getImgUrl().size() >= 3) {
                setMultiAdView(ad);
            } else if (adItem.getImgDimensions()[0] <= 240) {
                setTinyImageView(ad);
                showAppInfo = false;
            } else {
                setLargeAdView(ad);
            }

            renderAdLogoAndTag(root);

            if (showAppInfo) {
                // Only for multi and large layouts. Type 1 hides the app-info row. Type 8 keeps
                // the row but hides the button.
                showAppInfo = adItem.getAdType() != 1;
                showButton = adItem.getAdType() != 8;
            }

            setButton(root, showAppInfo, showButton);
            /// 注册广告点击事件
            View adPanel = root.findViewById(getIdResourceId("rl_native_ad"));
            Log.e("vivo_native", "show native panel is null " + (adPanel == null));
            adItem.registerView(adPanel, adPanel);
            mListener.onAdShow();
        } catch (Exception e) {
            Log.e("NativeAds", "showNativeAds exception", e);
            getDecorView().removeView(root);
            mListener.onAdFailed(new VivoAdError(e.toString(), 505));
        }
    }

    /**
     * The lookup is by name in the host package; a name that is not found gives 0.
     */
    private int getLayoutResourceId(String layout) {
        return mActivity.getResources().getIdentifier(layout, "layout", mActivity.getPackageName());
    }

    private int getIdResourceId(String id) {
        return mActivity.getResources().getIdentifier(id, "id", mActivity.getPackageName());
    }


    /***************************** 视图渲染逻辑 ************************************************/

    private void setButton(View view, boolean showAppInfo, boolean showButton) {

        // When showAppInfo is false, the whole app-info row is hidden and the title is not set.
        // When showButton is false, only the button is hidden.
        if (!showAppInfo) {
            view.findViewById(getIdResourceId("ll_app_info")).setVisibility(View.GONE);
            return;
        }
        if (!showButton) {

            view.findViewById(getIdResourceId("btn_install")).setVisibility(View.GONE);
        } else {

            /// 应用下载
            Button btn = view.findViewById(getIdResourceId("btn_install"));
            int status = adItem.getAPPStatus();
            // Status 0 and 1 get their own labels; every other value shows the details label.
            switch (status) {
                case 0: /// 安装
                    btn.setText("点击安装");
                    break;
                case 1: /// 点击打开
                    btn.setText("点击打开");
                    break;
                default: /// 查看详情
                    btn.setText("查看详情");
                    break;
            }
        }

        TextView titleTv = view.findViewById(getIdResourceId("tv_app_title"));
        titleTv.setText(adItem.getTitle());
    }

    private void renderAdLogoAndTag(View view) {

        ImageView adLogoIv = view.findViewById(getIdResourceId("iv_ad_mark_logo"));
        TextView adTagTv = view.findViewById(getIdResourceId("tv_ad_mark_text"));

        // A mark image URL takes precedence. Otherwise the text is the mark text, then the tag,
        // then the default "广告".
        if (!TextUtils.isEmpty(adItem.getAdMarkUrl())) {
            adLogoIv.setVisibility(View.VISIBLE);
            adTagTv.setVisibility(View.GONE);
            Picasso.with(mActivity).load(adItem.getAdMarkUrl()).into(adLogoIv);
        } else {
            String tag = "广告";
            if (!TextUtils.isEmpty(adItem.getAdMarkText())) {
                tag = adItem.getAdMarkText();
            } else if (!TextUtils.isEmpty(adItem.getAdTag())) {
                tag = adItem.getAdTag();
            }
            adTagTv.setVisibility(View.VISIBLE);
            adLogoIv.setVisibility(View.GONE);
            adTagTv.setText(tag);
        }
    }


    private void setTinyImageView(View view) {
        view.findViewById(getIdResourceId("ll_tiny_img")).setVisibility(View.VISIBLE);
        ImageView tinyImgIv = view.findViewById(getIdResourceId("ll_tiny_img"));
        TextView titleTv = view.findViewById(getIdResourceId("tv_tiny_title"));

        Picasso.with(mActivity).load(adItem.getImgUrl().get(0)).into(tinyImgIv);
        titleTv.setText(adItem.getTitle());
    }

    private void setLargeAdView(View view) {
        view.findViewById(getIdResourceId("rl_large_img")).setVisibility(View.VISIBLE);
        ImageView largeImgIv = view.findViewById(getIdResourceId("iv_large_image"));
        ImageView largeIconIv = view.findViewById(getIdResourceId("iv_large_icon"));

        Picasso.with(mActivity).load(adItem.getImgUrl().get(0)).noFade().into(largeImgIv);
        if (!TextUtils.isEmpty(adItem.getIconUrl())) {
            Picasso.with(mActivity).load(adItem.getIconUrl()).into(largeIconIv);
        } else {
            largeIconIv.setVisibility(View.GONE);
        }
    }

    private void setMultiAdView(View view) {
        view.findViewById(getIdResourceId("ll_multi_image")).setVisibility(View.VISIBLE);
        ImageView multiImgIvLeft = view.findViewById(getIdResourceId("iv_image0"));
        ImageView multiImgIvContent = view.findViewById(getIdResourceId("iv_image1"));
        ImageView multiImgIvRight = view.findViewById(getIdResourceId("iv_image2"));
        Picasso.with(mActivity).load(adItem.getImgUrl().get(0)).noFade().into(multiImgIvLeft);
        Picasso.with(mActivity).load(adItem.getImgUrl().get(1)).noFade().into(multiImgIvContent);
        Picasso.with(mActivity).load(adItem.getImgUrl().get(2)).noFade().into(multiImgIvRight);
    }

    private void setNoImageAdView(View view) {
        view.findViewById(getIdResourceId("ll_no_img")).setVisibility(View.VISIBLE);

        ImageView noImgIcon = view.findViewById(getIdResourceId("iv_no_img_icon"));
        TextView noTitleTv = view.findViewById(getIdResourceId("tv_no_title"));
        TextView noDescTv = view.findViewById(getIdResourceId("tv_no_desc"));
        noTitleTv.setText(adItem.getTitle());
        noDescTv.setText(adItem.getDesc());

        if (!TextUtils.isEmpty(adItem.getIconUrl())) {
            Picasso.with(mActivity).load(adItem.getIconUrl()).into(noImgIcon);
        } else {
            noImgIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Forwards callbacks only when a listener was given, and keeps the shared isShowing flag in
     * step with show and close.
     */
    private static class IAdListenerWrapper {
        IAdListener mListener;


        IAdListenerWrapper(IAdListener listener) {
            mListener = listener;
        }


        public void onAdShow() {
            if (mListener != null) {
                mListener.onAdShow();
            }
            isShowing = true;
        }

        public void onAdFailed(VivoAdError error) {
            if (mListener != null) {
                mListener.onAdFailed(error);
            }
        }

        public void onAdReady() {
            if (mListener != null) {
                mListener.onAdReady();
            }
        }

        public void onAdClick() {
            if (mListener != null) {
                mListener.onAdClick();
            }
        }

        public void onAdClosed() {
            if (mListener != null) {
                mListener.onAdClosed();
            }
            isShowing = false;
        }

    }

}
