/*
 * Implements ViewExporter by handing both operations to the FaceImageManager given at
 * construction: saveView returns its saveViewAsync result and getShareUri returns its
 * insertViewImage result as is. The constructor and both methods first reject a null argument
 * through Intrinsics, which throws before the repository is touched.
 */
package com.dorvalia.golden.ui.score;

import android.net.Uri;
import android.view.View;

import io.reactivex.Single;

import com.dorvalia.golden.face.FaceImageManager;

import kotlin.jvm.internal.Intrinsics;

public final class LocalViewExporter implements ViewExporter {

    private final FaceImageManager repository;

    public LocalViewExporter(FaceImageManager localRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(localRepository, "localRepository");

        this.repository = localRepository;
    }

    @Override
    public Single<Boolean> saveView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return this.repository.saveViewAsync(view);
    }

    @Override
    public Single<Uri> getShareUri(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return this.repository.insertViewImage(view);
    }
}
