/*
 * Lazily builds a single OkHttpClient shared by the Retrofit service, using double-checked locking
 * on a volatile field.
 */
package com.lorneno.liveonepick.common.retrofit;

import com.lorneno.liveonepick.common.retrofit.interceptor.HeaderInterceptor;
import com.lorneno.liveonepick.common.retrofit.interceptor.LogInterceptor;
import com.lorneno.liveonepick.common.retrofit.interceptor.QueryParameterInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpProvider {
    private static volatile OkHttpClient okHttpClient;

    public static OkHttpClient okHttpClient() {

        if (okHttpClient == null) {
            synchronized (OkHttpProvider.class) {
                if (okHttpClient == null) {

                    // Interceptors run in the order they are added: headers, then query
                    // parameters, then logging, so the log sees the request after both have
                    // changed it. Connect, read and write each time out after 20 seconds, and
                    // failed connections are retried.
                    OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                            .addInterceptor(new HeaderInterceptor())
                            .addInterceptor(new QueryParameterInterceptor())
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .writeTimeout(20, TimeUnit.SECONDS);
                    okHttpClientBuilder.addInterceptor(new LogInterceptor());

                    okHttpClient = okHttpClientBuilder.build();
                }
            }
        }
        return okHttpClient;
    }
}
