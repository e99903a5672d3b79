package gamelib.util;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;

public class IvbUtil {
    static InVisibleBtn ivbHint;
    static Activity mActivity;
    public static void initIvbs(Activity act)
    {
        mActivity=act;
        ivbHint = new InVisibleBtn(mActivity);
        ivbHint.setLayoutParams(60, 60, Gravity.LEFT, new int[]{0, 165, 0, 0});
        ivbHint.adPoint=4;
    }

    public static  void showBtns(long delayM)
    {
        Handler handler= new Handler(mActivity.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LayoutUtil.getDecorView(mActivity).addView(ivbHint);
            }
        }, delayM);


    }
}
