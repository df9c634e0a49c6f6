package com.dorvalia.golden.face.download.data.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.dorvalia.golden.face.download.data.progress.ProgressListener;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the download service; the Retrofit instance is created once and then reused, each service
 * with the client of its own progress listener.
 */
public final class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();

    private static Retrofit retrofit;

    private ApiClient() {
    }

    public final ApiService createApiService(ProgressListener progressListener) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Headers only: logging the body would read the whole model into memory before the caller
        // streams it.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        builder.addInterceptor(httpLoggingInterceptor);
        Interceptor progressInterceptor = new ProgressInterceptor(progressListener);
        // Zero write timeout disables it; the five minute read timeout allows a large file to
        // stream slowly.
        OkHttpClient client = builder.connectTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(progressInterceptor)
            .writeTimeout(0, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.MINUTES)
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .build();
        Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeNulls()
            .create();
        if (retrofit == null) {
            // The address can be pointed elsewhere (a mirror, a local server) by a system property.
            retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("golden.model.baseUrl", "https://github.com/tzutalin/dlib-android/raw/master/data/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        }
        // This call's client, so that progress goes to this call's listener.
        Retrofit current = retrofit.newBuilder().client(client).build();
        if (current == null) {
            Intrinsics.throwNpe();
        }
        Object service = current.create(ApiService.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "retrofit!!.create(ApiService::class.java)");
        return (ApiService) service;
    }
}
