// Stand-in for the union SDK (login and pay; not the real one): install channel.
package com.vivo.unionsdk.channel;

import android.content.Context;

public class ChannelInfo {
    public static String getChannelInfo(Context context, String packageName) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(packageName);
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }
}
