// Stand-in for androidx multidex (not served by a reachable registry): a plain Application, one dex here.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
