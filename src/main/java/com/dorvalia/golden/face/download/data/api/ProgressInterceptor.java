/*
 * OkHttp interceptor that lets the request run unchanged and swaps the response body for a
 * ProgressResponseBody bound to its listener. Progress is therefore reported only later, as the
 * caller reads the body, and not while intercept runs.
 */
package com.dorvalia.golden.face.download.data.api;

import com.dorvalia.golden.face.download.data.progress.ProgressListener;
import com.dorvalia.golden.face.download.data.progress.ProgressResponseBody;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ProgressInterceptor implements Interceptor {

    private final ProgressListener progressListener;

    public ProgressInterceptor(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Response originalResponse = chain.proceed(chain.request());
        Response.Builder newBuilder = originalResponse.newBuilder();
        ResponseBody body = originalResponse.body();
        // A response with no body, or a null listener below, aborts with NullPointerException
        // through Intrinsics.throwNpe.
        if (body == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(body, "originalResponse.body()!!");
        ProgressListener progressListener = this.progressListener;
        if (progressListener == null) {
            Intrinsics.throwNpe();
        }
        // Only the body is replaced; newBuilder copies the status, headers and the rest of the
        // original response.
        Response build = newBuilder.body(new ProgressResponseBody(body, progressListener)).build();
        Intrinsics.checkExpressionValueIsNotNull(build, "originalResponse.newBuil\u2026\n                .build()");
        return build;
    }
}
