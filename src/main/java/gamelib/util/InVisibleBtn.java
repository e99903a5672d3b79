package gamelib.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import gamelib.GameApi;

public class InVisibleBtn extends FrameLayout {
    public InVisibleBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public InVisibleBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public InVisibleBtn(Context context) {
        super(context);

    }


    private static final String Tag="InadvisableBen";


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e(Tag, "dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e(Tag, "onInterceptTouchEvent");
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e(Tag, "onTouchEvent");
        super.onTouchEvent(event);
        if(adPoint>0)
        {
            if(GameApi.rateShowAds(adPoint))
                GameApi.postShowInter();
        }

        return false;
    }

    public int adPoint=-1;
    public void setLayoutParams(int width, int height, int gravity, int[] margin) {

        width = LayoutUtil.dip2px(getContext(), width);
        height= LayoutUtil.dip2px(getContext(), height);
        for (int i = 0; i < 4; i++) {
                    margin[i] = LayoutUtil.dip2px(getContext(), margin[i]);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.gravity = gravity;
        lp.setMargins(margin[0], margin[1], margin[2], margin[3]);
        this.setLayoutParams(lp);

        if(!OtherADS.proAdSwitch)
            this.setBackgroundColor(Color.parseColor("#88888888"));

    }
}
