package gamelib.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import gamelib.GameApi;
import gamelib.GameConfig;
import gamelib.api.InitCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class OtherADS {


    static int nub = 1;

    public static int proAdCtr = -1;

    public static boolean proAdSwitch = true;
    private static final String PRO_AD_CTR = "PRO_AD_CTR";
    private static final String PRO_AD_SWITCH = "PRO_AD_SWITCH";
    private static final String UMENG_CHANNEL="UMENG_CHANNEL";
    private static final String UMENG_KEY="UMENG_KEY";
    private static final String AD_CTR_CHANNEL="AD_CTR_CHANNEL";
    private static final String AD_CTR_KEY="AD_CTR_KEY";
    private static final String pro_file_path = "/sdcard/parker/app/";


    public static void initOtherAdOnApp(Context context) {
        if (hasPermission(context)) {
            //创建 properties 文件
            createPropertiesFile(context);
        }
    }
    static Handler mHandler;
    static boolean isCcaved = false;
    static boolean son=true;
    public static void initSwitch(final Activity activity, final InitCallback callback){
        Log.e("ads_ctr_ccav",GameConfig.sourceId+" "+ GameConfig.channel.getKeycode()+" "+ GameConfig.switch_key);
        if (GameConfig.is_switch_on()) {
            GameApi.iSdkApi.sdkApiInitSwitch();
        }
    }

    public static void initOtherAdOnActivity(Activity activity) {
        if (hasPropertiesFile(activity)) {
            if (loadProperties(activity)) {
                GameApi.showToast("debug ing");
                GameApi.initAd(activity, proAdCtr, proAdSwitch);
                GameApi.showToast("Message: " + proAdCtr + " " + proAdSwitch);
                return;
            }
        }


        if (GameConfig.is_switch_on()) {
            GameApi.initAd(activity, GameApi.iSdkApi.sdkApiGetCode(), true);
        } else {
            GameApi.initAd(activity, 0, true);
        }

    }

    private static boolean hasPermission(Context context) {

        return Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean hasPropertiesFile(Context context) {
        boolean result = false;
        if (hasPermission(context)) {
            File file = new File(pro_file_path, context.getPackageName() + ".properties");
            if (file.exists() && file.isFile()) {
                result = true;
            }
        }
        return result;
    }

    private static void createPropertiesFile(Context context) {
        File dir = new File(pro_file_path);
        if (dir.isDirectory()) {
            File file = new File(dir, context.getPackageName() + ".properties");
            if (!file.exists()) {
                //拼装 Properties 写入文件
                BufferedOutputStream stream = null;
                try {
                    stream = new BufferedOutputStream(new FileOutputStream(file));
                    Properties properties = new Properties();
                    properties.setProperty(UMENG_KEY,GameConfig.UMENG_KEY);
                    properties.setProperty(UMENG_CHANNEL,GameConfig.channel.name());

                    properties.setProperty(AD_CTR_KEY,GameConfig.KEZI_KEY);
                    properties.setProperty(AD_CTR_CHANNEL,GameConfig.channel.getKeycode());

                    properties.store(stream, "init");
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }



            }

            GameApi.showToast(context, "新游：签名，Umeng 是否正确？");
            GameApi.showToast(context, "新游：签名，Umeng 是否正确？");
            GameApi.showToast(context, "新游：签名，Umeng 是否正确？");
        }

    }

    private static boolean loadProperties(Context context) {
        Properties properties = new Properties();
        File file = new File(pro_file_path, context.getPackageName() + ".properties");
        BufferedInputStream stream = null;
        try {
            stream = new BufferedInputStream(new FileInputStream(file));
            properties.load(stream);
            proAdCtr = Integer.parseInt(properties.getProperty(PRO_AD_CTR, "-1"));
            proAdSwitch = Boolean.parseBoolean(properties.getProperty(PRO_AD_SWITCH, "true"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return proAdCtr > -1;

    }


}
