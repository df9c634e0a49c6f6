package com.tzutalin.dlib;

import android.graphics.Point;

import java.util.ArrayList;

/** Stand-in for dlib's detection result: one face and its 68 landmarks. */
public final class VisionDetRet {
    private final ArrayList<Point> faceLandmarks;

    VisionDetRet(ArrayList<Point> faceLandmarks) {
        this.faceLandmarks = faceLandmarks;
    }

    public ArrayList<Point> getFaceLandmarks() {
        return faceLandmarks;
    }
}
