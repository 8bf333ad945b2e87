/*
 * Appends a sign query parameter to a request URL. It strips the base URL, adds a fixed path
 * prefix, appends every query parameter sorted by name, adds a secret string, URL-encodes the
 * whole string and hashes it with MD5Util.
 */
package com.lorneno.liveonepick.common.retrofit.sign;

import com.lorneno.liveonepick.common.ServerUris;

import java.net.URLEncoder;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.HttpUrl;

public class SignUtil {

    public static HttpUrl sign(HttpUrl url) {

        try {
            // The base URL is removed so that only the relative path and query are signed. For
            // example, BASE_URL + "list?b=2&a=1" becomes "list?b=2&a=1".
            String urlString = url.toString().replace(ServerUris.BASE_URL,"");
            String request =  "mosc-dispatch/ep/coupon/public/v1/"+urlString.split("[?]")[0];
            //排序
            Set<String> keys = new TreeSet<>((o1, o2) -> {
                return o1.compareTo(o2);
            });
            // TreeSet keeps one copy of each name in natural String order. So for "b=2&a=1" the
            // loop visits a before b, giving "mosc-dispatch/ep/coupon/public/v1/list_a=1_b=2_"
            // before the secret is added.
            keys.addAll(url.queryParameterNames());
            StringBuilder sb = new StringBuilder();
            sb.append(request);
            sb.append("_");
            for (String key : keys) {
                sb.append(key);
                sb.append("=");
                // queryParameter gives the first decoded value of a repeated name. A name with no
                // value appends the text null.
                sb.append(url.queryParameter(key));
                sb.append("_");
            }
            sb.append("YOUR_SIGN_SECRET");
            String sign = MD5Util.md5(URLEncoder.encode(sb.toString(),"UTF-8"));

            // The added value is treated as already encoded, and sign comes after the existing
            // parameters. It is not part of its own input, because the keys were read before this
            // line.
            url = url.newBuilder().addEncodedQueryParameter("sign", sign).build();
        } catch (Exception e) {
        }
        // If any step above throws, url still holds the caller's value and is returned without a
        // sign parameter.
        return url;
    }

}
