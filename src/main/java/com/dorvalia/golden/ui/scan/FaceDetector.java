/*
 * Declares an asynchronous face-detection contract: detectFaces and isReady each return a
 * Single<Boolean>, and getDetections returns a plain list.
 */
package com.dorvalia.golden.ui.scan;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import io.reactivex.Single;

import com.tzutalin.dlib.VisionDetRet;

import java.util.List;

public interface FaceDetector {

    @NonNull
    Single<Boolean> detectFaces(@NonNull Bitmap bitmap);

    @NonNull
    Single<Boolean> isReady();

    List<VisionDetRet> getDetections();
}
