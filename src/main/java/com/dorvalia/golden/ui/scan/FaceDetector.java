package com.dorvalia.golden.ui.scan;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import b.b.i;

import com.tzutalin.dlib.VisionDetRet;

import java.util.List;

/**
 * Detection happens asynchronously. The results are read afterwards through getDetections.
 */
public interface FaceDetector {

    /**
     * Emits once detection has ended; the result list is read separately.
     */
    @NonNull
    i<Boolean> detectFaces(@NonNull Bitmap bitmap);

    @NonNull
    i<Boolean> isReady();

    List<VisionDetRet> getDetections();
}
