package gamelib.util;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import gamelib.protocal.ProtocalApi;

public class LayoutUtil {
    public static int dip2px(Context context, float dpValue) {
        return ProtocalApi.dip2px(context, dpValue);
    }

    public static ViewGroup getDecorView(Activity activity) {
        // The decor view is a ViewGroup, so BannerHolder can add itself to it.
        return (ViewGroup) activity.getWindow().getDecorView();
    }
}
