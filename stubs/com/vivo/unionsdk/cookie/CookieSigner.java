// Stand-in for the union SDK (login and pay; not the real one): cookie parameter signature.
package com.vivo.unionsdk.cookie;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class CookieSigner {
    // SHA-256 hex of the parameters sorted by key, joined as k=v&k=v (null value as "").
    public static String sign(Context context, Map params) {
        StringBuilder sb = new StringBuilder();
        for (Object o : new TreeMap(params).entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes("UTF-8"));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
