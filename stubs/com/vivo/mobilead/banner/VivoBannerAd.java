// Stand-in for the ad SDK (not the real one): a placeholder banner view.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

public class VivoBannerAd {
    private final Activity activity;
    private final IAdListener listener;
    private boolean showClose;
    private int refresh;
    private TextView view;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public View getAdView() {
        view = new TextView(activity);
        view.setText("广告");
        view.setBackgroundColor(0xFFFFCC00);
        view.setTextColor(0xFF222222);
        view.setGravity(Gravity.CENTER);
        int h = (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5f);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        if (showClose) {
            view.setOnClickListener(v -> {
                destroy();
                listener.onAdClosed();
            });
        }
        listener.onAdShow();
        return view;
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
