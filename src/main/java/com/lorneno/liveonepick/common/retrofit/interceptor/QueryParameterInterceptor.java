package com.lorneno.liveonepick.common.retrofit.interceptor;

import com.lorneno.liveonepick.common.retrofit.sign.SignUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the "sign" query parameter that SignUtil computes from the path and the query.
 */
public class QueryParameterInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The signed URL replaces the original one; newBuilder keeps the method, headers and body
        // as they were.
        return chain.proceed(request.newBuilder().url(SignUtil.sign(request.url())).build());
    }
}
