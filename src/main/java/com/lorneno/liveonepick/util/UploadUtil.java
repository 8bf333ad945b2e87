/*
 * Uploads a local file to Qiniu storage while the activity shows a loading indicator. doUpload
 * builds the upload Configuration and asks the server for a token. On success, qiniuUpload puts
 * the file under a random UUID key; once Qiniu calls back, it logs the result, hands the
 * ResponseInfo to the listener and dismisses loading. If the token request fails, loading is
 * dismissed and the listener is not called.
 */
package com.lorneno.liveonepick.util;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.QToken;

import java.util.UUID;

public class UploadUtil {

    private static void getUploadToken(BaseActivity activity, BaseObserver<QToken> observer) {
        new HttpBuilder(ServerUris.UPLOADTOKEN).get(QToken.class).subscribe(observer);
    }

    private static void qiniuUpload(BaseActivity activity, Configuration config, String token, String finalPath, UploadListener uploadListener) {
        UploadManager manager = new UploadManager(config);
        // A fresh random UUID is used as the key for each upload; the trailing null passes no
        // upload options.
        manager.put(finalPath, UUID.randomUUID().toString(), token, (key, info, response) -> {
            if (info.isOK()) {
                LogUtil.i("qiniu", "Upload Success");
            } else {
                LogUtil.i("qiniu", "Upload Fail");
            }
            LogUtil.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            // The listener also runs for failed uploads, so callers must check info.isOK().
            uploadListener.finish(info);
            activity.dismissLoading();
        }, null);
    }

    public static void doUpload(BaseActivity activity, String finalPath, UploadListener uploadListener) {
        activity.showLoading();
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .useConcurrentResumeUpload(true) // 使用并发上传
                .concurrentTaskCount(3)       // 并发上传线程数量为3
                .responseTimeout(90)          // 服务器响应超时
                .zone(FixedZone.zone2)        // 设置区域
                .build();

        getUploadToken(activity, new BaseObserver<QToken>() {
            @Override
            public void onSuccess(QToken result) {
                // The token string is the resultObject of the QToken response.
                qiniuUpload(activity, config, result.getResultObject(), finalPath, uploadListener);
            }

            @Override
            public void onFailure(ApiException e) {
                activity.dismissLoading();
                // Loading is dismissed before the base observer's own failure handling runs.
                super.onFailure(e);
            }
        });
    }

    public interface UploadListener {
        void finish(ResponseInfo info);
    }
}
