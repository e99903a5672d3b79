package vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start: does the host's part of starting the app under Robolectric and prints each
 * screen that the app shows, pressing the privacy dialog's "确定" as the player. With -Dpng=FILE it
 * also writes a PNG of the last screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's main thread is no daemon.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private int toastsShown;

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the manifest, as a device would resolve it.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        Activity activity = null;
        Dialog handled = null;
        // Each pass builds the activity started by the previous one; the loop ends when no new
        // start is recorded.
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Five seconds of looper time runs delayed posts, such as the announcement screen's
            // 2000 ms wait before the game starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("== screen: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "  ");
            printToasts();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog keeps returning the last dialog, so handled stops the same one from
            // being pressed twice.
            if (dialog != null && dialog != handled && dialog.isShowing()) {
                handled = dialog;
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView(), "  ");
                // Both buttons are checked, because "确定" may be on either side; only that button
                // is clicked.
                for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                    if ("确定".contentEquals(((AlertDialog) dialog).getButton(which).getText())) {
                        System.out.println("== pressed: 确定");
                        ((AlertDialog) dialog).getButton(which).performClick();
                    }
                }
                // Idling again lets the start that follows the click happen before the next
                // started activity is checked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                printToasts();
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        String png = System.getProperty("png", "");
        if (!png.isEmpty()) {
            View view = activity.getWindow().getDecorView();
            // Uses the last screen; createBitmap needs a laid-out view with non-zero width and
            // height.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== png: " + png);
        }
    }

    private void printToasts() {
        int shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        // Comparing counts prints each new toast once; if several appeared, only the latest is
        // printed.
        if (shown > toastsShown) {
            toastsShown = shown;
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view, String indent) {
        // Hidden views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            // Newlines are escaped to keep one output line per view.
            line.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
