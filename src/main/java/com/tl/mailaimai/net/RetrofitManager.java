package com.tl.mailaimai.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The base URL is the one setting, the system property
 * "mailaimai.baseUrl" (default "http://localhost:8080/"); it must end with '/'. It is read on each
 * getInstance(), and a changed value builds a new Retrofit for the new URL.
 */
public class RetrofitManager {

    private static final String BASE_URL_PROPERTY = "mailaimai.baseUrl";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static RetrofitManager sInstance;

    private final String mBaseUrl;
    private final Retrofit mRetrofit;

    private RetrofitManager(String baseUrl) {
        mBaseUrl = baseUrl;
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (sInstance == null || !sInstance.mBaseUrl.equals(baseUrl)) {
            sInstance = new RetrofitManager(baseUrl);
        }
        return sInstance;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * The location service is served under the same base URL.
     */
    public <T> T createLocation(Class<T> service) {
        return mRetrofit.create(service);
    }
}
