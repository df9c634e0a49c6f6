package com.dorvalia.golden.face.download.data;

import b.b.e_2;

import c.d.b.k;

import com.dorvalia.golden.face.download.data.progress.ProgressListener;

import f.m;

import okhttp3.ResponseBody;

/**
 * Thin layer over a single downloader owned by this repository.
 */
public final class DownloadRepository {

    private final ProgressDownloader downloader = new ProgressDownloader();

    public e_2<m<ResponseBody>> download(ProgressListener progressListener) {
        k.b(progressListener, "progressListener");
        return this.downloader.download(progressListener);
    }
}
