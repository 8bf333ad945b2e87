package com.lorneno.liveonepick.common.retrofit.exception;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

/**
 * Turns any error of a call into an ApiException; an ApiException passes through unchanged.
 */
public class ExceptionEngine {
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1002;
    /**
     * 连接超时
     */
    public static final int TIMEOUT_ERROR = 1003;

    public static Throwable handleException(Throwable t) {
        // Returned as it is, so a server code is never wrapped again as UNKNOWN.
        if (t instanceof ApiException) {
            return t;
        }
        if (t instanceof HttpException) {
            // HTTP status other than 2xx: the status code is kept as the error code.
            return new ApiException(((HttpException) t).code(), "网络错误(" + ((HttpException) t).code() + ")");
        }
        // Any malformed body, whichever of the parsers reported it.
        if (t instanceof JsonParseException || t instanceof JSONException || t instanceof ParseException) {
            return new ApiException(PARSE_ERROR, "解析错误");
        }
        // A timeout while connecting or while reading.
        if (t instanceof SocketTimeoutException) {
            return new ApiException(TIMEOUT_ERROR, "连接超时");
        }
        if (t instanceof ConnectException || t instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        // Anything not matched above, such as other I/O errors, becomes UNKNOWN.
        return new ApiException(UNKNOWN, "未知错误");
    }
}
