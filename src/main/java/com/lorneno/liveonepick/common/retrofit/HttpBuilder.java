/*
 * Collects the URL, parameters, headers and files for one request, then turns them into an RxJava
 * Observable through the shared Retrofit service. postJson and get parse the raw String response
 * with Gson; for BaseResponse types they turn non-success codes into ApiException, while upload
 * only parses. Each chain maps errors through ExceptionEngine and applies the scheduler
 * transformer, using a dialog-aware variant when a Dialog is given. Builder methods change this
 * instance, so its state carries across calls.
 */
package com.lorneno.liveonepick.common.retrofit;

import android.app.Dialog;
import android.text.TextUtils;

import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.exception.ExceptionEngine;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.util.GsonUtil;
import com.lorneno.liveonepick.util.LogUtil;
import com.lorneno.liveonepick.util.UserUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpBuilder {
    private String url;
    /**
     * Used by every verb: JSON body keys for postJson, query parameters for get, and text form
     * parts for upload.
     */
    private Map<String, Object> params = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();
    /**
     * Form field name mapped to a local file path; only upload reads it.
     */
    private Map<String, String> files = new HashMap<>();

    /**
     * A preset JSONObject or JSONArray replaces the params map as the postJson body; if both are
     * set, the object is used.
     */
    private JSONObject jsonObject;
    private JSONArray jsonArray;


    public HttpBuilder(String url) {
        this.url = url;
    }

    public HttpBuilder params(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public HttpBuilder paramsJsonObj(String key, JSONObject value) {
        // Goes into the same params map, so the value becomes a nested object in the JSON body.
        params.put(key, value);
        return this;
    }

    public HttpBuilder paramsJsonArray(JSONArray ja) {
        jsonArray = ja;
        return this;
    }
    public HttpBuilder paramsObject(JSONObject jo) {
        jsonObject= jo;
        return this;
    }

    public HttpBuilder file(String key, String value) {
        files.put(key, value);
        return this;
    }


    public <T> Observable<T> postJson(Class<T> cls) {
        return postJson(cls, null);
    }

    public <T> Observable<T> postJson(Class<T> cls, int token) {
        // token is a mode flag passed through to handleResponse; 99 makes an expired-token
        // response call UserUtil.tokenFailure().
        return postJson(cls, null ,token);
    }

    public <T> Observable<T> postJson(Class<T> cls, Dialog dialog) {
        return postJson(cls,dialog,0);
    }

    public <T> Observable<T> postJson(Class<T> cls, Dialog dialog, int token) {
        // Headers, URL and body are worked out when this method runs, so an empty URL throws here;
        // the HTTP call itself starts only when the Observable is subscribed.
        return ApiManager.get().getApiService()
                .post(checkHeaders(headers), checkUrl(url), checkJsonParams(params))
                .map(s -> handleResponse(cls, s, token))
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(dialog == null ? RxObservableUtils.applySchedulers()
                        : RxObservableUtils.applySchedulers(dialog));
    }

    /**
     * A response counts as failed when its code differs from 200 or isSuccess() is false. Code
     * 10086 throws with an empty message and calls tokenFailure() first, but only when token is
     * 99; other failures carry the server's error message. For example, code 200 with isSuccess
     * false throws ApiException(200, message). Types that do not extend BaseResponse are returned
     * without any check.
     */
    public <T> T handleResponse(Class<T> cls, String s, int token) throws ApiException{
        LogUtil.d("res====\n" , s);
        T t = GsonUtil.fromJson(s, cls);
        LogUtil.d("res====\n" , "1");
        if (t instanceof BaseResponse) {
            LogUtil.d("res====\n" , "2");
            BaseResponse baseResponse = (BaseResponse) t;
            if (baseResponse.getCode() != ResponseCode.SUCCESS || !baseResponse.isSuccess()) {
                // 10086: token 失效
                if (baseResponse.getCode() == 10086) {
                    switch (token) {
                        case 99:
                            UserUtil.tokenFailure();
                            break;
                        default:
                    }
                    throw new ApiException(baseResponse.getCode(), "");
                }
                throw new ApiException(baseResponse.getCode(), baseResponse.getErrorMessage());
            }
        }
        return t;
    }

    public <T> Observable<T> get(Class<T> cls) {
        return get(cls, null);
    }

    public <T> Observable<T> get(Class<T> cls, Dialog dialog) {
        // Params are sent as query parameters as they are; unlike postJson, null values are not
        // replaced with empty strings.
        return ApiManager.get().getApiService()
                .get(checkHeaders(headers), checkUrl(url), params)
                .map(s -> handleResponse(cls, s , 0))
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(dialog == null ? RxObservableUtils.applySchedulers()
                        : RxObservableUtils.applySchedulers(dialog));
    }


    private Map<String, String> checkHeaders(Map<String, String> headers) {
        // Replaces null header values with empty strings in place; putting a value for a key that
        // already exists does not change a HashMap's structure, so writing while iterating is
        // allowed.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headers.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return headers;
    }

    /**
     * The body is chosen in this order: the preset jsonObject, then jsonArray, then the params
     * map; the map is always converted but is ignored when a preset exists. A null param becomes
     * an empty string, and a JSONException is only printed, keeping the keys copied so far.
     */
    private RequestBody checkJsonParams(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.jsonObject != null) {
            LogUtil.d("BODY=", this.jsonObject.toString());
            return RequestBody.create(MediaType.parse("application/json"), this.jsonObject.toString());
        }
        if (jsonArray != null) {
            LogUtil.d("BODY=", jsonArray.toString());
            return RequestBody.create(MediaType.parse("application/json"), jsonArray.toString());
        }
        LogUtil.d("BODY=", jsonObject.toString());
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }

    public <T> Observable<T> upload(Class<T> cls, Dialog dialog) {
        // The response is parsed without the BaseResponse code checks, and the dialog-aware
        // scheduler is always used, so dialog is passed straight to it.
        return ApiManager.get().getApiService()
                .uploadObservable(checkHeaders(headers), checkUrl(url), checkFiles(files, params))
                .map(s -> GsonUtil.fromJson(s, cls))
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(RxObservableUtils.applySchedulers(dialog));
    }

    private List<MultipartBody.Part> checkFiles(Map<String, String> files, Map<String, Object> params) {
        // File parts come first, then params as text fields using toString(); null values in
        // either map are skipped. For example, files {avatar: /a/b.png} and params {id: 7} give an
        // image/png part with filename b.png, then a field id=7.
        List<MultipartBody.Part> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : files.entrySet()) {
            if (entry.getValue() != null) {
                list.add(files2Parts(entry.getKey(), entry.getValue()));
            }
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                list.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue().toString()));
            }
        }
        return list;
    }

    private MultipartBody.Part files2Parts(String key, String path) {
        // The content type comes from the path's extension; the file contents are read when the
        // body is written.
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse(MultipartHttpEntity.parseContentType(path)), file);
        return MultipartBody.Part.createFormData(key, file.getName(), body);
    }

    private String checkUrl(String url) {
        // Throws NullPointerException at once for a null or empty URL, outside the Observable, so
        // callers see it before any request exists.
        if (TextUtils.isEmpty(url)) throw new NullPointerException("absolute url can not be empty");
        return url;
    }

    /**
     * Replaces any upstream error with the result of ExceptionEngine, so subscribers receive that
     * instead of the raw throwable.
     */
    private static class HttpResultFunc<T> implements Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(@NonNull Throwable throwable) throws Exception {
            return Observable.error(ExceptionEngine.handleException(throwable));
        }

    }
}
