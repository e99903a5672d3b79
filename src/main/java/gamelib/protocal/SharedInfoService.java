package gamelib.protocal;

import android.content.Context;
import android.content.SharedPreferences;

/** 保存在 SharedPreferences 中的用户选择 */
public class SharedInfoService {
    private static final String KEY_AGREE_PROTOCOL = "is_agree_protocol";
    private final SharedPreferences preferences;

    private SharedInfoService(Context context) {
        preferences = context.getSharedPreferences("gamelib_shared_info", Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        // Returns a new object on every call. They all share one preferences file through the
        // application context.
        return new SharedInfoService(context.getApplicationContext());
    }

    public boolean getIsAgreeProtocol() {
        // Defaults to false until the user has agreed.
        return preferences.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean agree) {
        // apply() writes to disk asynchronously, but later reads see the new value at once.
        preferences.edit().putBoolean(KEY_AGREE_PROTOCOL, agree).apply();
    }
}
