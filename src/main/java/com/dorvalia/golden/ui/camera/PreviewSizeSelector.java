/*
 * Chooses and applies camera picture and preview sizes as soon as it is built. configure reads the
 * camera parameters and orders the target dimensions as longer by shorter. It picks a picture size
 * that is an exact multiple of those dimensions, then a preview size whose aspect ratio matches
 * that picture, and writes the parameters back. If no picture size fits, neither size changes, but
 * setParameters still runs.
 */
package com.dorvalia.golden.ui.camera;

import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;

import java.util.List;

public final class PreviewSizeSelector {
    public static final Companion companion = new Companion();
    private final Camera camera;
    private final boolean keepAspect;
    private List<? extends Size> supportedPreviewSizes;
    private final int targetHeight;
    private final int targetWidth;

    public static final class Companion {
        private Companion() {
        }
    }

    public PreviewSizeSelector(Camera camera, int targetWidth, int targetHeight, boolean keepAspect) {
        this.camera = camera;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.keepAspect = keepAspect;
        // The camera passed in is queried and reconfigured here, during construction, so it must
        // already be usable.
        configure();
    }

    // Prefers the widest size within the ratio tolerance, else the size with the closest ratio.
    private final Size pickPreviewSize(List<? extends Size> sizes, int targetWidth, int targetHeight) {
        Size bestSize = null;
        int bestWidth = 0;
        if (sizes == null) {
            return null;
        }
        // Example: a 4000x3000 picture gives a target ratio of 1.333, so 1440x1080 (1.333)
        // qualifies and 1920x1080 (1.778, off by 0.444) does not.
        double tolerance = 0.1d;
        double targetRatio = ((double) targetWidth) / ((double) targetHeight);
        for (Size size : sizes) {
            double ratio = ((double) size.width) / ((double) size.height);
            if (Math.abs(ratio - targetRatio) <= tolerance) {
                if (size.width > bestWidth) {
                    bestWidth = size.width;
                    bestSize = size;
                }
            }
        }
        // When no size is within tolerance, the smallest ratio difference wins; strict < keeps the
        // first of any tied sizes. An empty list returns null.
        if (bestSize == null) {
            double minDiff = Double.MAX_VALUE;
            for (Size size2 : sizes) {
                if (Math.abs((((double) size2.width) / ((double) size2.height)) - targetRatio) < minDiff) {
                    bestSize = size2;
                    minDiff = Math.abs((((double) size2.width) / ((double) size2.height)) - targetRatio);
                }
            }
        }
        return bestSize;

    }

    // Picks the largest size that is an exact scale of the target dimensions.
    private final Size pickPictureSize(List<? extends Size> sizes, int targetWidth, int targetHeight) {
        if (sizes == null) {
            return null;
        }
        Size largestSize = null;
        float largestRatio = 0;

        for (Size size : sizes) {
            float ratio = (float) size.width / targetWidth;
            // Exact float equality requires both dimensions to scale by the same factor. For a
            // 1920x1080 target, 3840x2160 (2.0) beats 1920x1080 (1.0), while 4000x3000 fails.
            if (ratio == (float) size.height / targetHeight && largestRatio < ratio) {
                largestSize = size;
                largestRatio = ratio;
            }
        }
        return largestSize;
    }

    private final void configure() {
        Parameters camParams = this.camera.getParameters();
        this.supportedPreviewSizes = camParams.getSupportedPreviewSizes();
        List<Size> supportedPictureSizes = camParams.getSupportedPictureSizes();

        // Ordering the dimensions means a portrait target such as 1080x1920 is searched as
        // 1920x1080, with width compared against the longer side.
        int shorterDimension = this.targetWidth < this.targetHeight ? this.targetWidth : this.targetHeight;
        int longerDimension = this.targetWidth < this.targetHeight ? this.targetHeight : this.targetWidth;

        Size bestPictureSize = pickPictureSize(supportedPictureSizes, longerDimension, shorterDimension);
        if (bestPictureSize != null) {
            camParams.setPictureSize(bestPictureSize.width, bestPictureSize.height);
            // The preview target is the chosen picture size, so the preview follows the picture's
            // aspect ratio rather than the view's.
            Size bestPreviewSize = pickPreviewSize(this.supportedPreviewSizes, bestPictureSize.width, bestPictureSize.height);
            if (bestPreviewSize != null) {
                camParams.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            }
        }

        this.camera.setParameters(camParams);
    }
}
