package gamelib.protocal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import gamelib.GameApi;

public class ProtocalApi {
    private static final String Tag = "ProtocalApi";


    public static int getIdResourceId(Context context, String name)
    {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());

    }


    public static int getLayoutResourceId(Context context, String name)
    {

        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }


    public static int getStyleResourceId(Context context, String name)
    {

        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }


    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        return displayMetrics.widthPixels;
    }


    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null)
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics;
    }

    public static void showProtocalDialog(final Activity activity, DialogInterface.OnClickListener okListener)
    {
        Log.e(Tag,"showProtocalDialog ");
        new AlertDialog.Builder(activity)
                .setMessage(String.format(msg, GameApi.getAppName(activity)))
                .setPositiveButton("隐私权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProtocalDialog(activity, okListener);
                        Uri uri = Uri.parse("https://privacy.example/policy");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    }
                })
                .setCancelable(false)
                .setNegativeButton("确定", okListener).show();
    }

    private static String msg = "《%s》是一款免费单机游戏。点击确定接受我们的条款和隐私保护政策。";


    public static boolean getIsAgreeProtocol(Context context)
    {
        return  SharedInfoService.getInstance(context).getIsAgreeProtocol();
    }
}
