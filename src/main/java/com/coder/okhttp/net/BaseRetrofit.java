package com.coder.okhttp.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit: Gson replies, RxJava2 calls.
 */
public class BaseRetrofit {
    private static BaseRetrofit mInstance;

    public final Retrofit retrofit;

    private BaseRetrofit(String baseUrl, OkHttpClient client) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Built on the first call; later calls return it and ignore their arguments.
     */
    public static synchronized BaseRetrofit getInstance(String baseUrl, OkHttpClient client) {
        if (mInstance == null) {
            mInstance = new BaseRetrofit(baseUrl, client);
        }
        return mInstance;
    }
}
