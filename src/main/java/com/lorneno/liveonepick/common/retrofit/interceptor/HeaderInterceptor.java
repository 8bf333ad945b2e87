package com.lorneno.liveonepick.common.retrofit.interceptor;

import android.text.TextUtils;

import com.lorneno.liveonepick.util.SpUtil;
import com.lorneno.liveonepick.util.UserUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the signed-in user's token in the "token" header; calls without a signed-in user go out
 * without it.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read on every call, so signing in or out affects the next request.
        String token = UserUtil.get().getToken();
        // A null or empty token sends the request unchanged instead of with an empty header.
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        // header() replaces any value already set under this name.
        return chain.proceed(request.newBuilder().header(SpUtil.Key.TOKEN, token).build());
    }
}
