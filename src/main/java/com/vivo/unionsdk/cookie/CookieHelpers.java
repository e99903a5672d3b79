/*
 * Mirrors account and device data into WebView cookies for URLs whose host ends in one of two
 * fixed domain suffixes, and reads account fields back out of stored cookies. syncAccountCookies
 * and setDeviceCookies both pass a URL through isVivoUrl, build a parameter map with
 * buildCookieParams and putDeviceIds, and hand it to writeCookies, which stores each entry as its
 * own cookie with path "/". parseCookies splits the cookie string the CookieManager holds for a
 * host into a name-to-value map, which getAccountInfo and getPluginAccount pick fields from.
 */
package com.vivo.unionsdk.cookie;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.account.PluginAccount;
import com.vivo.unionsdk.StringEncoder;
import com.vivo.unionsdk.account.AccountInfo;
import com.vivo.unionsdk.channel.ChannelInfo;
import com.vivo.unionsdk.utils.DeviceInfo;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MiitHelper.MiitIds;
import com.vivo.unionsdk.utils.SdkInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CookieHelpers {
    /**
     * Returns false when the context is null, the URL is rejected, or no cookies exist for it.
     * Otherwise it returns true and writes the parameter cookies even when neither account cookie
     * is present; in that case the token and openid go in as empty strings.
     */
    public static boolean syncAccountCookies(Context context, String url) {
        if (context != null && isVivoUrl(url)) {
            String cookies = CookieManager.getInstance().getCookie(url);
            if (TextUtils.isEmpty(cookies)) {
                return false;
            }
            String[] cks = cookies.split(";");
            String vivoToken = "";
            String openId = "";
            for (String ck : cks) {
                if (!TextUtils.isEmpty(ck)) {
                    // The value is everything after the first '=', so a value holding '=' stays whole.
                    String[] kvs = ck.split("=", 2);
                    if (kvs.length == 2) {
                        if (TextUtils.equals(kvs[0].trim(), "vivo_account_cookie_iqoo_vivotoken")) {
                            vivoToken = kvs[1];
                        } else if (TextUtils.equals(kvs[0].trim(), "vivo_account_cookie_iqoo_openid")) {
                            openId = kvs[1];
                        }
                    }
                }
            }
            // A URL containing the first domain suffix gets the bare suffix as its domain, so the
            // cookies cover every subdomain.
            String domain = cookieDomain(url);
            Map cookieMap = buildCookieParams(context, vivoToken, openId);
            writeCookies(domain, cookieMap);
            return true;
        }
        return false;
    }

    private static HashMap buildCookieParams(Context context, String vivoToken, String openId) {
        HashMap hashMap = new HashMap();
        putDeviceIds(hashMap, context);
        // Each device or account value passes through StringEncoder.encode before storage. The
        // aaid/oaid/vaid placeholders in putDeviceIds are the exception, since they are stored as
        // raw empty strings.
        hashMap.put("vvc_u", StringEncoder.encode(DeviceInfo.getUserId()));
        hashMap.put("vvc_model", StringEncoder.encode(DeviceInfo.getModel()));
        hashMap.put("vvc_openid", StringEncoder.encode(openId));
        hashMap.put("vvc_r", StringEncoder.encode(vivoToken));
        // This is milliseconds since boot, counting deep sleep, not wall-clock time.
        long timeSinceBoot = SystemClock.elapsedRealtime();
        hashMap.put("vvc_elapsedtime", StringEncoder.encode(String.valueOf(timeSinceBoot)));
        // signature over the parameters collected so far
        hashMap.put("vvc_s", CookieSigner.sign(context, hashMap));
        return hashMap;
    }

    public static void setDeviceCookies(Context context, String url) {
        if (context != null) {
            if (isVivoUrl(url)) {
                HashMap cookieMap = new HashMap();
                // When sync succeeds it has already written the signed parameters, so cookieMap
                // stays empty and only the build and app fields below are added. When sync fails,
                // the parameters are built with null token and openid.
                if (!syncAccountCookies(context, url)) {
                    cookieMap = buildCookieParams(context, null, null);
                }
                cookieMap.put("vvc_av", "" + Build.VERSION.SDK_INT);
                cookieMap.put("vvc_an", Build.VERSION.RELEASE);
                cookieMap.put("vvc_pn", context.getPackageName());
                // vvc_origin is always the string "0".
                cookieMap.put("vvc_origin", String.valueOf(0));
                cookieMap.put("vvc_sdkversion", SdkInfo.getSdkVersion(context));
                cookieMap.put("vvc_channel_info", ChannelInfo.getChannelInfo(context, context.getPackageName()));
                cookieMap.put("vvc_is_vivo", SdkInfo.isVivo() ? "1" : "0");
                writeCookies(cookieDomain(url), cookieMap);
            }
        }
    }

    private static void putDeviceIds(HashMap cookieMap, Context context) {
        // On API 29 and above, only the three MIIT ids are sent, empty strings stand in when they
        // are unavailable, and vvc_imei is blank. Below 29, only vvc_imei is set and the three id
        // keys are absent.
        if (Build.VERSION.SDK_INT >= 29) {
            MiitIds miitIds = DeviceInfo.getMiitIds(context);
            if (miitIds != null) {
                cookieMap.put("vvc_aaid", StringEncoder.encode(miitIds.getAaid()));
                cookieMap.put("vvc_oaid", StringEncoder.encode(miitIds.getOaid()));
                cookieMap.put("vvc_vaid", StringEncoder.encode(miitIds.getVaid()));
            } else {
                cookieMap.put("vvc_aaid", "");
                cookieMap.put("vvc_oaid", "");
                cookieMap.put("vvc_vaid", "");
            }
            cookieMap.put("vvc_imei", "");
            return;
        }
        cookieMap.put("vvc_imei", StringEncoder.encode(DeviceInfo.getImei(context)));
    }

    private static String cookieDomain(String url) {
        // This is a substring test on the whole URL, not on the host. Any other accepted URL is
        // passed to setCookie as is.
        return url.contains(".vivo.com.cn") ? ".vivo.com.cn" : url;
    }

    private static void writeCookies(String domain, Map cookieMap) {
        // A null domain, a null map or an empty map writes nothing. This happens, for example,
        // when setDeviceCookies is never reached for a rejected URL.
        if (domain == null || cookieMap == null || cookieMap.size() <= 0) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        // Cookie acceptance is switched on globally before writing, so the writes land even if the
        // app had it disabled.
        manager.setAcceptCookie(true);
        for (Map.Entry entry : (Set<Map.Entry>) cookieMap.entrySet()) {
            String cookieItem = ((String) entry.getKey()) + "=" + ((String) entry.getValue());
            String domainCookie = cookieItem + ";path=/;";
            manager.setCookie(domain, domainCookie);
        }
    }

    // Only http(s) URLs whose host ends in a vivo domain are accepted.
    private static boolean isVivoUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                return false;
            }
            String[] hosts = {".vivo.com.cn", ".vivo.com"};
            url = url.replaceAll("[\\\\@]", "/");
            URL realUrl = null;
            try {
                realUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // A malformed URL only prints its stack trace and is rejected.
            if (realUrl == null) {
                return false;
            }
            String host = realUrl.getHost();
            Logger.i("CookieHelpers", "[+]real url host is: " + host);
            for (int i = 0; i < hosts.length; i++) {
                String ho = hosts[i];
                // Each suffix starts with a dot, so a host matching only a bare name with no
                // subdomain, or a look-alike such as "xvivo.com", fails.
                if (host.endsWith(ho)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static void clearAllCookies() {
        CookieManager manager = CookieManager.getInstance();
        // From API 21 the removal is asynchronous, with no callback, so cookies may still be
        // readable immediately after this returns.
        if (Build.VERSION.SDK_INT >= 21) {
            manager.removeAllCookies(null);
        } else {
            manager.removeAllCookie();
        }
    }

    private static Map parseCookies(String host) {
        String cookies = CookieManager.getInstance().getCookie(host);
        Map<String, String> values = new HashMap<>();
        if (TextUtils.isEmpty(cookies)) {
            return values;
        }
        String[] cks = cookies.split(";");
        for (String ck : cks) {
            if (!TextUtils.isEmpty(ck)) {
                String[] kvs = ck.split("=", 2);
                if (kvs.length == 2) {
                    // Names are trimmed but values are not. A name that appears twice keeps its
                    // last value.
                    values.put(kvs[0].trim(), kvs[1]);
                }
            }
        }
        return values;
    }

    public static AccountInfo getAccountInfo(String sdkHost) {
        Map<String, String> data = parseCookies(sdkHost);
        // Any absent cookie yields null for that field.
        String accountOpenid = data.get("vivo_account_cookie_iqoo_openid");
        String openid = data.get("vvf_subopenid");
        String vivoToken = data.get("vivo_account_cookie_iqoo_vivotoken");
        return new AccountInfo(accountOpenid, openid, vivoToken);
    }

    public static PluginAccount getPluginAccount(String host) {
        Map<String, String> data = parseCookies(host);
        String vivoToken = data.get("vivo_account_cookie_iqoo_vivotoken");
        String openToken = data.get("vvf_opentoken");
        String openid = data.get("vvf_subopenid");
        String phone = data.get("vvf_phone");
        // This logs the openid and phone number at info level.
        Logger.i("CookieHelpers", "openid:" + openid + "  phone:" + phone);
        PluginAccount account = new PluginAccount();
        account.setPhone(phone);
        account.setOpenId(openid);
        account.setOpenToken(openToken);
        account.setVivoToken(vivoToken);
        return account;
    }
}
