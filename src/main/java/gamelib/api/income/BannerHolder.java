package gamelib.api.income;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import gamelib.util.LayoutUtil;

/** 横幅容器: 贴在 decor view 的底部(top 为 true 时在顶部), 只放一个横幅 */
public class BannerHolder extends FrameLayout {
    /**
     * Attaches itself to the decor view right away, so build it only once the activity has a
     * window.
     */
    public BannerHolder(Activity activity, boolean top) {
        super(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, top ? Gravity.TOP : Gravity.BOTTOM);
        LayoutUtil.getDecorView(activity).addView(this, lp);
    }

    public void showBanner(View view) {
        // Removing first keeps exactly one banner in the holder.
        removeAllViews();
        addView(view);
    }
}
