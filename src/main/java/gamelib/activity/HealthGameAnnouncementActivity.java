package gamelib.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import gamelib.GameApi;
import gamelib.GameConfig;
import gamelib.protocal.ProtocalApi;
import gamelib.protocal.SharedInfoService;

/** 健康游戏忠告, 稍后进入游戏; 未同意隐私协议时先弹出协议对话框 */
public class HealthGameAnnouncementActivity extends Activity {
    private static final long SHOW_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at runtime, so renaming it fails only when the app runs.
        setContentView(ProtocalApi.getLayoutResourceId(this, "gamelib_activity_health_game_announcement"));
        if (GameConfig.need_protocal && !ProtocalApi.getIsAgreeProtocol(this)) {
            ProtocalApi.showProtocalDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The agreement is stored before startGame, so later launches skip the dialog.
                    SharedInfoService.getInstance(HealthGameAnnouncementActivity.this).setIsAgreeProtocol(true);
                    startGame();
                }
            });
        } else {
            startGame();
        }
    }

    private void startGame() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // mainActivityClass must be set by initLib first. finish() keeps back from
                // returning here.
                startActivity(new Intent(HealthGameAnnouncementActivity.this, GameApi.mainActivityClass));
                finish();
            }
        }, SHOW_MILLIS);
    }
}
