/*
 * Builds one shared Retrofit instance and hands out service proxies from it. The Holder class
 * creates the singleton on the first getInstance call, and the constructor runs init, which sets
 * up a Gson converter, an RxJava2 call adapter, and an OkHttpClient with fixed timeouts and a
 * logging interceptor.
 */
package com.renvenia.style.net;

import com.blankj.utilcode.util.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    /**
     * Used in seconds for the read, write and connect timeouts alike, so each phase of a request
     * may wait up to 10 seconds.
     */
    private final static long DEFAULT_TIMEOUT = 10;
    private Retrofit mRetrofit;

    private RetrofitHelper() {
        init();
    }

    public static RetrofitHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM initialises Holder only when getInstance first touches it, so the instance is built
     * lazily and exactly once, even across threads.
     */
    private static final class Holder {
        private final static RetrofitHelper INSTANCE = new RetrofitHelper();
    }

    private void init() {
        mRetrofit = new Retrofit.Builder()
                // The "style.baseUrl" setting points the app at another server, e.g. a local one.
                .baseUrl(System.getProperty("style.baseUrl", "http://203.0.113.1:8081"))
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private OkHttpClient getOkHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        //错误重连
        builder.retryOnConnectionFailure(true);

        //interceptor
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
            LogUtils.dTag("返回的数据", message);
        });
        //log级别
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // The interceptor is added with level NONE, so it logs nothing, and the lambda above never
        // runs unless that level is raised.
        builder.addInterceptor(interceptor);

        return builder.build();
    }

    /**
     * Each call asks the shared Retrofit for a new proxy of the given interface; init must have
     * run first, which the private constructor guarantees.
     */
    public <T> T create(Class<T> service) {

        return mRetrofit.create(service);
    }
}
