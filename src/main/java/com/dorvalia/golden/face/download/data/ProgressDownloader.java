/*
 * Each download call asks ApiClient for a fresh ApiService bound to this listener, then returns
 * the streamed model request as an Observable emitting the raw Response.
 */
package com.dorvalia.golden.face.download.data;

import io.reactivex.Observable;

import com.dorvalia.golden.face.download.data.api.ApiClient;
import com.dorvalia.golden.face.download.data.progress.ProgressListener;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import okhttp3.ResponseBody;

public final class ProgressDownloader {
    public Observable<Response<ResponseBody>> download(ProgressListener progressListener) {
        Intrinsics.checkParameterIsNotNull(progressListener, "progressListener");
        return ApiClient.INSTANCE.createApiService(progressListener).downloadShapePredictor();
    }
}
