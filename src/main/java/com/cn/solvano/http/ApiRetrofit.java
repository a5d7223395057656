/*
 * Builds the Retrofit service once and hands the same API.WAZApi proxy to every caller. Calls go
 * through OkHttp with 15 second connect and read timeouts, and replies go through
 * BaseConverterFactory. Service methods may return RxJava 2 types through the call adapter.
 */
package com.cn.solvano.http;

import com.cn.solvano.http.gson.BaseConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit client over API.WAZApi, rooted at API.BASE_URL.
 */
public class ApiRetrofit {

    private static ApiRetrofit apiRetrofit;
    private final API.WAZApi apiServer;

    private ApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API.BASE_URL)
                .client(client)
                .addConverterFactory(BaseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiServer = retrofit.create(API.WAZApi.class);
    }

    /**
     * synchronized so that two threads calling first at the same time cannot build two clients.
     * Later calls return the cached instance.
     */
    public static synchronized ApiRetrofit getInstance() {
        if (apiRetrofit == null) {
            apiRetrofit = new ApiRetrofit();
        }
        return apiRetrofit;
    }

    public API.WAZApi getApiService() {
        return apiServer;
    }
}
