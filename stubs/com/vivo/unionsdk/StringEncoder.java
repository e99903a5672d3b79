// Stand-in for the union SDK (login and pay; not the real one): URL encoding.
package com.vivo.unionsdk;

import java.net.URLEncoder;

public class StringEncoder {
    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
