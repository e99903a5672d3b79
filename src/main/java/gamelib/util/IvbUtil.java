package gamelib.util;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;

public class IvbUtil {
    static InVisibleBtn ivbHint;
    static Activity mActvity;
    public static void initIvbs(Activity act)
    {
        mActvity=act;
        ivbHint = new InVisibleBtn(mActvity);
        ivbHint.setLayoutParams(60, 60, Gravity.LEFT, new int[]{0, 165, 0, 0});
        ivbHint.adPoint=4;
    }

    public static  void showBtns(long delayM)
    {
        Handler mHandler= new Handler(mActvity.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LayoutUtil.getDecorView(mActvity).addView(ivbHint);
            }
        }, delayM);


    }
}
