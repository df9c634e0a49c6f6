/*
 * Implements ReadingActions by handing each View unchanged to the FaceImageManager given at
 * construction: saveImage returns saveViewAsync and createShareUri returns insertViewImage.
 */
package com.dorvalia.golden.ui.reading;

import android.net.Uri;
import android.view.View;

import io.reactivex.Single;

import com.dorvalia.golden.face.FaceImageManager;

public final class ReadingActionsImpl implements ReadingActions {

    private final FaceImageManager localRepository;

    public ReadingActionsImpl(FaceImageManager localRepository) {
        this.localRepository = localRepository;
    }

    @Override
    public Single<Boolean> saveImage(View view) {
        return localRepository.saveViewAsync(view);
    }

    @Override
    public Single<Uri> createShareUri(View view) {
        return localRepository.insertViewImage(view);
    }

}
