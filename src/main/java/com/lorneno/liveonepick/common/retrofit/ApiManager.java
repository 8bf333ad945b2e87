/*
 * Lazily builds one Retrofit service for the app's base URL and hands it out through a
 * process-wide singleton. get() uses double-checked locking on a volatile field, and the
 * constructor creates the service, so getApiService returns the built service once get() has
 * returned.
 */
package com.lorneno.liveonepick.common.retrofit;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.lorneno.liveonepick.common.ServerUris;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiManager {
    private static volatile RetrofitHttpService mService;
    private static volatile ApiManager mInstance;


    private ApiManager() {
        mService = createRetrofit(ServerUris.BASE_URL);
    }

    public static ApiManager get() {
        if (mInstance == null) {
            synchronized (ApiManager.class) {
                if (mInstance == null) {
                    mInstance = new ApiManager();
                }
            }
        }
        return mInstance;
    }

    private RetrofitHttpService createRetrofit(String baseUrl) {

        // Responses arrive as raw Strings through the scalars converter, wrapped in RxJava 2
        // Observables; the shared OkHttp client supplies the interceptors and timeouts.
        return new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(OkHttpProvider.okHttpClient())
                .build()
                .create(RetrofitHttpService.class);
    }

    public RetrofitHttpService getApiService() {
        return mService;
    }
}
