/*
 * Thin facade over one ProgressDownloader created with the repository: download forwards the
 * listener and returns the downloader's Observable unchanged, so nothing starts until it is
 * subscribed.
 */
package com.dorvalia.golden.face.download.data;

import io.reactivex.Observable;

import com.dorvalia.golden.face.download.data.progress.ProgressListener;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import okhttp3.ResponseBody;

public final class DownloadRepository {

    private final ProgressDownloader downloader = new ProgressDownloader();

    public Observable<Response<ResponseBody>> download(ProgressListener progressListener) {
        Intrinsics.checkParameterIsNotNull(progressListener, "progressListener");
        return this.downloader.download(progressListener);
    }
}
