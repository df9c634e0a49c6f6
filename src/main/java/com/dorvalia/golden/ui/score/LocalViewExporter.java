package com.dorvalia.golden.ui.score;

import android.net.Uri;
import android.view.View;

import io.reactivex.Single;

import c.d.b.k;

import com.dorvalia.golden.face.FaceImageManager;

/**
 * An exporter that hands every call straight to FaceImageManager; it adds only argument checks.
 */
public final class LocalViewExporter implements ViewExporter {

    private final FaceImageManager repository;

    public LocalViewExporter(FaceImageManager localRepository) {
        super();
        // A null repository is rejected at construction, so every later call can rely on it.
        k.b(localRepository, "localRepository");

        this.repository = localRepository;
    }

    @Override
    public Single<Boolean> saveView(View view) {
        k.b(view, "view");
        // The save runs through the repository's asynchronous path; a null view is rejected before
        // the repository is reached.
        return this.repository.saveViewAsync(view);
    }

    @Override
    public Single<Uri> getShareUri(View view) {
        k.b(view, "view");
        // The share Uri comes from inserting the view's image through the repository.
        return this.repository.insertViewImage(view);
    }
}
