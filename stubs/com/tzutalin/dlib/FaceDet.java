package com.tzutalin.dlib;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for dlib's native face detector with its 68-point landmark model: the face is the
 * largest region of skin-coloured pixels, and the 68 landmarks are laid over it in a face's layout
 * (the jaw follows the region's outline, the rest is placed within its box).
 */
public final class FaceDet {
    /** Pixels sampled along the longer side; larger bitmaps are sampled with a stride. */
    private static final int SAMPLES = 200;
    /** A face box is at least this many pixels wide and high. */
    private static final int MIN_FACE_PIXELS = 60;
    /** A face's skin covers at least this share of the bitmap. */
    private static final float MIN_FACE_SHARE = 0.01f;

    private final String modelPath;

    public FaceDet(String modelPath) {
        this.modelPath = modelPath;
    }

    public List<VisionDetRet> detect(Bitmap bitmap) {
        if (!new File(modelPath).exists()) {
            throw new IllegalStateException("Landmark model not found: " + modelPath);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int stride = Math.max(1, (Math.max(width, height) + SAMPLES - 1) / SAMPLES);
        int cols = (width + stride - 1) / stride;
        int rows = (height + stride - 1) / stride;
        boolean[] skin = new boolean[cols * rows];
        int[] line = new int[width];
        for (int gy = 0; gy < rows; gy++) {
            bitmap.getPixels(line, 0, width, 0, gy * stride, width, 1);
            for (int gx = 0; gx < cols; gx++) {
                skin[gy * cols + gx] = isSkin(line[gx * stride]);
            }
        }

        // Largest 4-connected region of skin samples.
        int[] region = new int[cols * rows];
        int[] queue = new int[cols * rows];
        int best = 0;
        int bestSize = 0;
        int regions = 0;
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start] || region[start] != 0) {
                continue;
            }
            regions++;
            region[start] = regions;
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            while (head < tail) {
                int cell = queue[head++];
                int gx = cell % cols;
                int[] around = {gx > 0 ? cell - 1 : -1, gx < cols - 1 ? cell + 1 : -1, cell - cols, cell + cols};
                for (int n : around) {
                    if (n >= 0 && n < skin.length && skin[n] && region[n] == 0) {
                        region[n] = regions;
                        queue[tail++] = n;
                    }
                }
            }
            if (tail > bestSize) {
                bestSize = tail;
                best = regions;
            }
        }
        // At most one face is returned here; dlib returns every face it finds.
        List<VisionDetRet> faces = new ArrayList<>();
        if (bestSize == 0 || (float) bestSize * stride * stride < MIN_FACE_SHARE * width * height) {
            return faces;
        }

        // The region's left and right edge on each sampled row, and its box in pixels.
        int[] left = new int[rows];
        int[] right = new int[rows];
        Arrays.fill(left, Integer.MAX_VALUE);
        Arrays.fill(right, -1);
        int topRow = rows;
        int bottomRow = -1;
        for (int cell = 0; cell < region.length; cell++) {
            if (region[cell] == best) {
                int gx = cell % cols;
                int gy = cell / cols;
                left[gy] = Math.min(left[gy], gx * stride);
                right[gy] = Math.max(right[gy], Math.min(width - 1, gx * stride + stride - 1));
                topRow = Math.min(topRow, gy);
                bottomRow = Math.max(bottomRow, gy);
            }
        }
        int boxLeft = Integer.MAX_VALUE;
        int boxRight = -1;
        for (int gy = topRow; gy <= bottomRow; gy++) {
            boxLeft = Math.min(boxLeft, left[gy]);
            boxRight = Math.max(boxRight, right[gy]);
        }
        int boxTop = topRow * stride;
        int boxBottom = Math.min(height - 1, bottomRow * stride + stride - 1);
        float boxWidth = boxRight - boxLeft + 1;
        float boxHeight = boxBottom - boxTop + 1;
        if (boxWidth < MIN_FACE_PIXELS || boxHeight < MIN_FACE_PIXELS) {
            return faces;
        }

        ArrayList<Point> points = new ArrayList<>(68);
        // Jaw 0-16: from the left ear down to the chin and up to the right ear.
        for (int i = 0; i <= 16; i++) {
            double angle = Math.PI * (1 - i / 16.0);
            float y = boxTop + boxHeight * (0.40f + 0.56f * (float) Math.sin(angle));
            int gy = Math.max(topRow, Math.min(bottomRow, (int) y / stride));
            float x = i < 8 ? left[gy] : i > 8 ? right[gy] : boxLeft + boxWidth * 0.5f;
            points.add(point(bitmap, x, y));
        }
        // Brows 17-21 and 22-26, arched.
        for (int brow = 0; brow < 2; brow++) {
            for (int k = 0; k <= 4; k++) {
                points.add(place(bitmap, boxLeft, boxTop, boxWidth, boxHeight,
                        0.17f + 0.40f * brow + 0.065f * k, 0.33f - 0.04f * (float) Math.sin(Math.PI * k / 4)));
            }
        }
        // Nose bridge 27-30, then the base 31-35.
        for (int k = 0; k <= 3; k++) {
            points.add(place(bitmap, boxLeft, boxTop, boxWidth, boxHeight, 0.5f, 0.44f + 0.06f * k));
        }
        for (int k = 0; k <= 4; k++) {
            points.add(place(bitmap, boxLeft, boxTop, boxWidth, boxHeight,
                    0.42f + 0.04f * k, 0.69f - 0.015f * Math.abs(k - 2)));
        }
        // Eyes 36-41 and 42-47: corner, two upper lid points, corner, two lower lid points.
        float[][] eye = {{-1, 0}, {-1 / 3f, -1}, {1 / 3f, -1}, {1, 0}, {1 / 3f, 1}, {-1 / 3f, 1}};
        for (float centre : new float[]{0.32f, 0.68f}) {
            for (float[] e : eye) {
                points.add(place(bitmap, boxLeft, boxTop, boxWidth, boxHeight, centre + 0.09f * e[0], 0.45f + 0.035f * e[1]));
            }
        }
        // Outer lips 48-59 and inner lips 60-67: from the left corner along the upper lip, back
        // along the lower one.
        addLips(points, bitmap, boxLeft, boxTop, boxWidth, boxHeight, 12, 0.15f, 0.06f);
        addLips(points, bitmap, boxLeft, boxTop, boxWidth, boxHeight, 8, 0.10f, 0.025f);

        faces.add(new VisionDetRet(points));
        return faces;
    }

    /** The native detector frees its model here; the stand-in holds nothing. */
    public void release() {
    }

    /** A common RGB skin rule: reddish, not too dark, red clearly above green and above blue. */
    private static boolean isSkin(int colour) {
        int r = (colour >> 16) & 0xFF;
        int g = (colour >> 8) & 0xFF;
        int b = colour & 0xFF;
        return r > 95 && g > 40 && b > 20 && r - g > 15 && r > b;
    }

    private static void addLips(List<Point> points, Bitmap bitmap, float left, float top, float width, float height,
                                int count, float halfWidth, float halfHeight) {
        for (int k = 0; k < count; k++) {
            double angle = Math.PI + 2 * Math.PI * k / count;
            points.add(place(bitmap, left, top, width, height,
                    0.5f + halfWidth * (float) Math.cos(angle), 0.80f + halfHeight * (float) Math.sin(angle)));
        }
    }

    private static Point place(Bitmap bitmap, float left, float top, float width, float height, float fx, float fy) {
        return point(bitmap, left + width * fx, top + height * fy);
    }

    /** Keeps each landmark two pixels inside the bitmap. */
    private static Point point(Bitmap bitmap, float x, float y) {
        return new Point(Math.max(2, Math.min(bitmap.getWidth() - 3, Math.round(x))),
                Math.max(2, Math.min(bitmap.getHeight() - 3, Math.round(y))));
    }
}
