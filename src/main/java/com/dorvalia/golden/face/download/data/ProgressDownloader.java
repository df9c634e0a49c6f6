package com.dorvalia.golden.face.download.data;

import b.b.e_2;

import c.d.b.k;

import com.dorvalia.golden.face.download.data.api.ApiClient;
import com.dorvalia.golden.face.download.data.progress.ProgressListener;

import f.m;

import okhttp3.ResponseBody;

/**
 * Each call builds a fresh API service bound to the given listener.
 */
public final class ProgressDownloader {
    public e_2<m<ResponseBody>> download(ProgressListener progressListener) {
        k.b(progressListener, "progressListener");
        return ApiClient.INSTANCE.createApiService(progressListener).downloadShapePredictor();
    }
}
