/*
 * Stand-in for the Qiniu storage client, which no registry serves: uploads a file in one multipart/form-data POST
 * (fields token, key and file) to the address in the qiniu.upload_url system property
 * (default http://localhost:8080/qiniu/upload), on a background thread, and reports on the main thread.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Only the two timeouts from the configuration reach the HTTP client, so the zone and https
 * settings never pick the upload address, unlike the Qiniu client, which takes its upload host
 * from the zone; each put starts a new thread and reports through the main looper.
 */
public class UploadManager {

    private final OkHttpClient client;

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Uploads the file at filePath under key with the upload token; options are not used.
     */
    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info = upload(filePath, key, token);
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, info, info.response));
        }, "qiniu-upload").start();
    }

    private ResponseInfo upload(String filePath, String key, String token) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile() || !file.canRead()) {
            return new ResponseInfo(ResponseInfo.FILE_ERROR, null, "file not found: " + filePath);
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (token != null) {
            body.addFormDataPart("token", token);
        }
        if (key != null) {
            body.addFormDataPart("key", key);
        }
        body.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request request = new Request.Builder()
                .url(System.getProperty("qiniu.upload_url", "http://localhost:8080/qiniu/upload"))
                .post(body.build())
                .build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JSONObject json = null;
            String error = null;
            try {
                json = new JSONObject(text);
            } catch (JSONException e) {
                error = "bad reply: " + text;
            }
            if (!response.isSuccessful() && error == null) {
                error = json.optString("error", "HTTP " + response.code());
            }
            return new ResponseInfo(response.code(), json, error);
        } catch (IOException e) {
            return new ResponseInfo(ResponseInfo.NETWORK_ERROR, null, e.toString());
        }
    }
}
