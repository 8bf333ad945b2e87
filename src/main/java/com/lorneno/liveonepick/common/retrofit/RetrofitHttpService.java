/*
 * Retrofit interface whose methods take the full target URL and a header map on every call and
 * return either raw response text or a raw body.
 */
package com.lorneno.liveonepick.common.retrofit;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

//: Retrofit接口定义

public interface RetrofitHttpService {
    /**
     * get
     *
     * @param headers   headerMap
     * @param url       url
     * @param parameter QueryMap
     * @return Observable
     */
    @GET
    Observable<String> get(@HeaderMap Map<String, String> headers,
                           @Url String url,
                           @QueryMap Map<String, Object> parameter);

    /**
     * download file
     *
     * @param url url
     * @return Call
     */
    @GET
    Call<ResponseBody> download(@Url String url);

    @Multipart
    @POST
    Observable<String> uploadObservable(@HeaderMap Map<String, String> headers,
                                        @Url String url,
                                        @Part List<MultipartBody.Part> part);

    /**
     * The body is sent as given; HttpBuilder supplies it as application/json.
     */
    @POST
    Observable<String> post(@HeaderMap Map<String, String> headers,
                            @Url String url,
                            @Body RequestBody body);
}
