/*
 * Cuts rectangular face regions out of one source bitmap using landmark points at fixed indexes.
 * The constructor derives every region's corners once. Each getter crops its region through
 * cropRegion on its first call and caches it, so later calls return that same bitmap. All regions
 * share one padding value, which cropRegion adds to the size and splits around the origin.
 */
package com.dorvalia.golden.ui.scan;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.support.annotation.NonNull;

import java.util.ArrayList;

public final class FaceRegionCropper {

    @NonNull
    private final Bitmap sourceBitmap;

    private ArrayList<Point> landmarks;

    private PointF foreheadLeft;
    private PointF foreheadRight;

    private PointF jawLeft;
    private PointF jawRight;

    private PointF mouthStart;
    private PointF mouthEnd;

    private PointF cheekLeft;
    private PointF cheekRight;

    private PointF noseLeft;
    private PointF noseRight;

    private PointF leftEyeTop;
    private PointF leftEyeBottom;

    private PointF rightBrowStart;
    private PointF rightBrowEnd;

    private int noseBridgeLength;
    private int cropPadding;

    private int imageHeight;
    private int imageWidth;

    private Bitmap cachedLeftEye;
    private Bitmap cachedForehead;
    private Bitmap cachedMouth;
    private Bitmap cachedNose;
    private Bitmap cachedRightBrow;
    private Bitmap cachedRightBrowCrop;

    /**
     * The list is stored as given and read at once. The highest index read is 57, so a list with
     * fewer than 58 entries throws IndexOutOfBoundsException here.
     */
    public FaceRegionCropper(@NonNull ArrayList<Point> landmark,
                             @NonNull Bitmap bitmap) {
        this.landmarks = landmark;
        this.sourceBitmap = bitmap;

        computePoints();
    }

    @NonNull
    private Bitmap cropRegion(@NonNull final PointF tl,
                              @NonNull final PointF br) {

        // Height and width are the absolute corner distances plus the full padding, truncated to
        // int; e.g. tl (100,120), br (300,220) and padding 50 give height 150 and width 250.
        int abs = (int) Math.abs(br.y - tl.y) + cropPadding;
        int pointF22 = (int) Math.abs(br.x - tl.x) + cropPadding;

        // The origin moves up and left by half the padding, splitting it evenly around the box, so
        // the example gives origin (75, 95). Only tl sets the origin, so br must lie right of and
        // below it for the box to cover both points.
        int pointFf = (int) tl.x - cropPadding / 2;
        int pointF = (int) tl.y - cropPadding / 2;

        // A negative x becomes 1 rather than 0; a negative y becomes 0, the image's top.
        if (pointFf < 0) {
            pointFf = 1;
        }
        if (pointF < 0) {
            pointF = 0;
        }

        // Shrink the crop so it stays inside the source image
        if (pointFf + pointF22 > imageWidth) {
            // e.g. in an image 300 wide, 75 + 250 = 325 is too far, so the width becomes 300 - 75
            // = 225.
            pointF22 = imageWidth - pointFf;
        }

        if (pointF + abs > imageHeight) {
            abs = imageHeight - pointF;
        }

        // Bitmap.createBitmap throws IllegalArgumentException when the clamped width or height is
        // zero or less, which happens if the origin lands at or past the image edge.
        return Bitmap.createBitmap(sourceBitmap,
                pointFf,
                pointF,
                pointF22,
                abs);
    }

    private void computePoints() {
        imageHeight = sourceBitmap.getHeight();
        imageWidth = sourceBitmap.getWidth();

        // Padding is a fifth of the vertical gap between landmarks 27 and 8, truncated; e.g. y
        // values 200 and 450 give a length of 250 and a padding of 50.
        final int i = landmarks.get(27).y;
        final int i1 = landmarks.get(8).y;
        noseBridgeLength = Math.abs(i - i1);
        cropPadding = noseBridgeLength / 5;

        foreheadLeft = new PointF(landmarks.get(0).x, landmarks.get(0).y - cropPadding);
        foreheadRight = new PointF(landmarks.get(16).x, landmarks.get(16).y - cropPadding);

        jawLeft = new PointF(landmarks.get(0).x, landmarks.get(8).y);
        jawRight = new PointF(landmarks.get(16).x, landmarks.get(8).y);

        // The mouth box reaches above 51 and below 57 by 1.5 times half the gap between them; e.g.
        // y 300 and 340 give 30, so it spans 270 to 370.
        final float abs = Math.abs(landmarks.get(51).y - landmarks.get(57).y) * 1.50f / 2;
        mouthStart = new PointF(landmarks.get(48).x, landmarks.get(51).y - abs);
        mouthEnd = new PointF(landmarks.get(54).x, landmarks.get(57).y + abs);

        noseLeft = new PointF(landmarks.get(31).x, landmarks.get(27).y);
        noseRight = new PointF(landmarks.get(35).x, landmarks.get(33).y);

        // The eye box grows up and down by a fifth of the eye width; x 100 and 150 give 10.
        final float i2 = Math.abs(landmarks.get(36).x - landmarks.get(39).x) / 5f;
        leftEyeTop = new PointF(landmarks.get(36).x, landmarks.get(36).y - i2);
        leftEyeBottom = new PointF(landmarks.get(39).x, landmarks.get(39).y + i2);

        rightBrowStart = new PointF(landmarks.get(17).x, landmarks.get(17).y - Math.abs(landmarks.get(17).x - landmarks.get(21).x) / 4f);
        rightBrowEnd = new PointF(landmarks.get(21).x, landmarks.get(21).y);

        cheekLeft = new PointF(landmarks.get(4).x, landmarks.get(4).y);
        cheekRight = new PointF(landmarks.get(12).x, landmarks.get(8).y);
    }

    public Bitmap getRightBrow() {

        if (cachedRightBrowCrop == null) {
            cachedRightBrowCrop = cropRegion(rightBrowStart, rightBrowEnd);
        }
        return cachedRightBrowCrop;
    }

    public Bitmap getForehead() {

        if (cachedForehead == null) {
            // Spans from the raised left forehead corner to the right jaw corner, so this crop
            // covers most of the face rather than a strip.
            cachedForehead = cropRegion(foreheadLeft, jawRight);
        }
        return cachedForehead;
    }

    public Bitmap getMouth() {

        if (cachedMouth == null) {
            cachedMouth = cropRegion(mouthStart, mouthEnd);
        }
        return cachedMouth;
    }

    public Bitmap getNose() {

        if (cachedNose == null) {
            cachedNose = cropRegion(noseLeft, noseRight);
        }
        return cachedNose;
    }

    public Bitmap getCheeks() {

        // This crop is cached in cachedRightBrow, while getRightBrow uses cachedRightBrowCrop, so
        // the two getters never share a bitmap.
        if (cachedRightBrow == null) {
            cachedRightBrow = cropRegion(cheekLeft, cheekRight);
        }
        return cachedRightBrow;
    }

    public Bitmap getLeftEye() {

        if (cachedLeftEye == null) {
            cachedLeftEye = cropRegion(leftEyeTop, leftEyeBottom);
        }
        return cachedLeftEye;
    }
}
