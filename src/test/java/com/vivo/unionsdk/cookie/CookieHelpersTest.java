package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.account.PluginAccount;
import com.vivo.unionsdk.account.AccountInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CookieHelpersTest {
    private static final String SDK_HOST = "https://union.vivo.com.cn/";
    private final Context context = RuntimeEnvironment.getApplication();
    private final CookieManager cookies = CookieManager.getInstance();

    @Before
    public void setUp() {
        // CookieManager is one process-wide instance, so every test starts from an empty store.
        CookieHelpers.clearAllCookies();
    }

    private void login(String url, String token) {
        // login writes the account token and openid cookies that the helpers read.
        cookies.setCookie(url, "vivo_account_cookie_iqoo_vivotoken=" + token);
        cookies.setCookie(url, "vivo_account_cookie_iqoo_openid=open_1");
    }

    @Test
    public void accountCookiesAreSyncedToTheVivoDomain() {
        login(SDK_HOST, "token_1");
        cookies.setCookie(SDK_HOST, "vvf_subopenid=sub_1");
        cookies.setCookie(SDK_HOST, "vvf_opentoken=ot_1");
        cookies.setCookie(SDK_HOST, "vvf_phone=138");
        // Sync copies the token to vvc_r and the openid to vvc_openid on .vivo.com.cn, and adds a
        // vvc_s value.
        assertTrue(CookieHelpers.syncAccountCookies(context, SDK_HOST));
        String written = cookies.getCookie(".vivo.com.cn");
        assertTrue(written, written.contains("vvc_r=token_1") && written.contains("vvc_openid=open_1")
                && written.contains("vvc_s="));

        // getAccountInfo reads the account openid from the account cookie and getOpenid from
        // vvf_subopenid.
        AccountInfo account = CookieHelpers.getAccountInfo(SDK_HOST);
        assertEquals("open_1", account.getAccountOpenid());
        assertEquals("sub_1", account.getOpenid());
        assertEquals("token_1", account.getVivoToken());
        PluginAccount plugin = CookieHelpers.getPluginAccount(SDK_HOST);
        assertEquals("138", plugin.getPhone());
        assertEquals("ot_1", plugin.getOpenToken());

        CookieHelpers.clearAllCookies();
        // After clearing, the token reads as null rather than empty.
        assertNull(CookieHelpers.getAccountInfo(SDK_HOST).getVivoToken());
    }

    @Test
    public void onlyHttpVivoHostsAreAccepted() {
        // Rejected: other hosts, vivo.com.cn only in the user part or as a prefix of a longer
        // host, non-HTTP schemes, and the empty URL.
        for (String url : new String[] {"https://evil.example/", "https://evil.example@union.vivo.com.cn/",
                "https://union.vivo.com.cn.evil.example/", "ftp://union.vivo.com.cn/", ""}) {
            // Non-HTTP URLs log in on SDK_HOST, so only the URL itself causes the rejection.
            login(url.startsWith("http") ? url : SDK_HOST, "token_1");
            assertFalse(url, CookieHelpers.syncAccountCookies(context, url));
        }
        // A vivo host without its own login cookies fails.
        assertFalse(CookieHelpers.syncAccountCookies(context, "https://game.vivo.com/"));
        login("https://game.vivo.com/", "token_2");
        assertTrue(CookieHelpers.syncAccountCookies(context, "https://game.vivo.com/"));
        // After a login on that host, values are written back to that URL and not to .vivo.com.cn.
        assertTrue(cookies.getCookie("https://game.vivo.com/").contains("vvc_r=token_2"));
        assertFalse(String.valueOf(cookies.getCookie(".vivo.com.cn")).contains("vvc_"));
    }

    @Test
    public void aValueHoldingEqualsIsKeptWhole() {
        login(SDK_HOST, "a=b==");
        assertTrue(CookieHelpers.syncAccountCookies(context, SDK_HOST));
        String written = cookies.getCookie(".vivo.com.cn");
        // '=' is written percent-encoded as %3D and decoded again on read, so the value
        // round-trips whole.
        assertTrue(written, written.contains("vvc_r=a%3Db%3D%3D"));
        assertEquals("a=b==", CookieHelpers.getAccountInfo(SDK_HOST).getVivoToken());
    }

    @Test
    public void deviceCookiesFallBackToUnsignedAccountValues() {
        // With no login, device cookies are still written: package name, an empty-valued vvc_r,
        // vvc_aaid and vvc_s.
        CookieHelpers.setDeviceCookies(context, SDK_HOST);
        String written = cookies.getCookie(".vivo.com.cn");
        assertTrue(written, written.contains("vvc_pn=" + context.getPackageName()) && written.contains("vvc_r=")
                && written.contains("vvc_aaid=") && written.contains("vvc_s="));
    }
}
