/*
 * Downloads a file from an absolute URL into a given File with Retrofit and OkHttp, reporting
 * progress and the outcome through callbacks. The Builder collects the URL, the target file and
 * the progress, success and failure callbacks, and download() enqueues the request. In the
 * response callback the body is streamed to disk, then success receives the file's path, or
 * failure receives the error.
 */
package com.lorneno.liveonepick.util.version;

import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.RetrofitHttpService;
import com.lorneno.liveonepick.common.retrofit.progress.DownloadProgressHandler;
import com.lorneno.liveonepick.common.retrofit.progress.ProgressHelper;
import com.lorneno.liveonepick.common.retrofit.progress.ProgressListener;
import com.lorneno.liveonepick.common.retrofit.progress.onCommonSuccess;
import com.lorneno.liveonepick.common.retrofit.progress.onFailed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DownloadUtil
{
  public static class Builder
  {
    ProgressListener mProgressListener;
    onCommonSuccess mSuccess;
    onFailed mFailed;
    String url;
    File file;

    public Builder()
    {
      init();
    }

    public Builder(String url)
    {
      this.url = url;
      init();
    }

    private void init()
    {
    }

    public Builder Url(String url)
    {
      this.url = url;
      return this;
    }

    public Builder File(File file)
    {
      this.file = file;
      return this;
    }

    public Builder Progress(ProgressListener progress)
    {
      this.mProgressListener = progress;
      return this;
    }

    public Builder Success(onCommonSuccess Commonsuccess)
    {
      mSuccess = Commonsuccess;
      return this;
    }

    public Builder Failed(onFailed Failed)
    {
      mFailed = Failed;
      return this;
    }


    /**
     * Treats null, the empty string and the literal text "null" as missing, so checkNULL("null")
     * is true.
     */
    public static boolean checkNULL(String str)
    {
      return str == null || "null".equals(str) || "".equals(str);
    }

    private String checkUrl(String url)
    {
      if (checkNULL(url)) { throw new NullPointerException("absolute url can not be empty"); }
      return url;
    }

    public void download()
    {

      // A fresh OkHttpClient and Retrofit instance are built on every download() call.
      OkHttpClient okHttpClient = ProgressHelper.addProgress(null).build();
      Retrofit retrofit = new Retrofit.Builder()
          .baseUrl(ServerUris.BASE_URL)
          .client(okHttpClient)
          .build();

      RetrofitHttpService service = retrofit.create(RetrofitHttpService.class);

      // Forwards each progress report to the listener given through Progress(), so that callback
      // must be set before download().
      DownloadProgressHandler handler = new DownloadProgressHandler()
      {
        @Override
        protected void onProgress(long bytesRead, long contentLength, boolean done)
        {
          mProgressListener.onProgress(bytesRead, contentLength, done);
        }
      };
      ProgressHelper.setProgressHandler(handler);

      // checkUrl throws NullPointerException for a missing URL here, after the progress handler is
      // registered but before any request is enqueued.
      Call<ResponseBody> call = service.download(checkUrl(url));
      call.enqueue(new Callback<ResponseBody>()
      {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
        {
          //将响应内容写入文件，保存apk
          try (InputStream is = response.body().byteStream();
               FileOutputStream fos = new FileOutputStream(file);
               BufferedInputStream bis = new BufferedInputStream(is))
          {
            // Copies in 1024-byte chunks and flushes after each write. A read of -1 means the body
            // is used up, and try-with-resources closes the streams before success is reported.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = bis.read(buffer)) != -1)
            {
              fos.write(buffer, 0, len);
              fos.flush();
            }
          }
          catch (Exception e)
          {
            // An error status has no body, and a read or write error stops the file: both fail.
            e.printStackTrace();
            mFailed.Failed(e);
            return;
          }
          mSuccess.success(file.getPath());
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t)
        {
          // Transport-level failures, such as no connection, arrive here rather than in
          // onResponse.
          mFailed.Failed(t);
        }
      });
    }
  }
}
