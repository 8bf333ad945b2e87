package com.lorneno.liveonepick.common.retrofit.interceptor;

import com.lorneno.liveonepick.util.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (method, url, headers, body) and the status of its response. The response
 * body is logged by HttpBuilder.
 */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        LogUtil.d("http", request.method() + " " + request.url() + "\n" + request.headers());
        // Multipart bodies carry file bytes, so only JSON/text bodies are logged.
        if (request.body() != null && !(request.body() instanceof MultipartBody)) {
            Buffer buffer = new Buffer();
            // The body is copied into a local buffer only for logging; the request passed to
            // proceed below is the same object.
            request.body().writeTo(buffer);
            LogUtil.d("http", "body=" + buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        // The time spans proceed, so it covers the network exchange and every interceptor after
        // this one.
        LogUtil.d("http", response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
