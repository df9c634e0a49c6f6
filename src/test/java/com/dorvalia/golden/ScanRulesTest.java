package com.dorvalia.golden;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import com.dorvalia.golden.ui.scan.FaceRatioAnalyzer;
import com.dorvalia.golden.ui.scan.FaceRegionCropper;
import com.dorvalia.golden.ui.scan.GoldenOverlayRenderer;

import java.util.ArrayList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The rules the scan rests on: the ratio buckets, the score and the crops of face regions. */
public class ScanRulesTest extends AppTestBase {
    /** Area of the face below: 9009 * (900 + 200 / 2), a multiple of every bucket edge used. */
    private static final int FACE = 9_009_000;

    /**
     * All 68 landmarks start on one spot, so any landmark a test leaves unset sits there and adds
     * no area to the polygon it belongs to.
     */
    private static ArrayList<Point> points(int x, int y) {
        ArrayList<Point> points = new ArrayList<>();
        for (int i = 0; i < 68; i++) {
            points.add(new Point(x, y));
        }
        return points;
    }

    /**
     * 68 landmarks: the face a w by h rectangle with a chin triangle d deep below it (landmarks 4
     * to 12); the left eye, mouth, nose and left brow rectangles of the given areas.
     */
    private static FaceRatioAnalyzer analyze(int w, int h, int d, int eyes, int mouth, int nose, int brow) {
        // The unset landmarks 1 to 7 fall on the face's lower left corner (0, h), where the chin
        // triangle starts.
        ArrayList<Point> points = points(0, h);
        points.get(0).set(0, 0);
        // Chin tip straight below that corner. The triangle (0, h), (0, h + d), (w, h) has area w
        // * d / 2: 9009 * 100 with the default d of 200.
        points.get(8).set(0, h + d);
        for (int i = 9; i <= 15; i++) {
            points.get(i).set(w, h);
        }
        points.get(16).set(w, 0);
        rectangle(points, eyes, 36, 37, 41);
        rectangle(points, mouth, 48, 49, 59);
        rectangle(points, nose, 27, 31, 35);
        rectangle(points, brow, 17, 18, 21);
        FaceRatioAnalyzer analyzer = new FaceRatioAnalyzer(points);
        // Called directly, so the buckets are ready when this returns, with no background thread.
        analyzer.doInBackground(new Object[]{Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)});
        return analyzer;
    }

    /** A 1-high rectangle: first at the origin, then from, from + 1 and the rest up to to. */
    private static void rectangle(ArrayList<Point> points, int area, int first, int from, int to) {
        // Example: area 5 gives (0, 0), (5, 0), (5, 1), (0, 1), a polygon of area exactly 5.
        points.get(first).set(0, 0);
        points.get(from).set(area, 0);
        points.get(from + 1).set(area, 1);
        for (int i = from + 2; i <= to; i++) {
            points.get(i).set(0, 1);
        }
    }

    /**
     * Face area FACE: 9009 * 900 plus the chin triangle 9009 * 100.
     */
    private static FaceRatioAnalyzer features(int eyes, int mouth, int nose, int brow) {
        return analyze(9009, 900, 200, eyes, mouth, nose, brow);
    }

    /**
     * Feature areas of 1 do not matter here. Only the outline buckets are read.
     */
    private static FaceRatioAnalyzer outline(int w, int h) {
        return analyze(w, h, 200, 1, 1, 1, 1);
    }

    @Test
    public void featureAreasOverTheFaceAreaFallIntoTheirBuckets() {
        // Values inside a middle bucket, so each block below moves one feature at a time. FACE /
        // 23 is not an edge and is truncated.
        int eyes = FACE / 40;
        int mouth = FACE / 23;
        int nose = FACE / 9;
        int brow = FACE / 50;
        // Lips: an edge goes to the lower bucket; (26, 28] is 5, above 28 is 6.
        assertEquals(0, features(eyes, FACE / 18, nose, brow).getMouthRatio());
        // One unit less area puts the ratio just above 18 and into the next bucket.
        assertEquals(1, features(eyes, FACE / 18 - 1, nose, brow).getMouthRatio());
        assertEquals(3, features(eyes, FACE / 24, nose, brow).getMouthRatio());
        assertEquals(5, features(eyes, FACE / 28, nose, brow).getMouthRatio());
        assertEquals(6, features(eyes, FACE / 28 - 1, nose, brow).getMouthRatio());
        // Nose: 0.5 wide from 8 to 11.
        assertEquals(0, features(eyes, mouth, FACE / 8, brow).getNoseRatio());
        // FACE * 2 / 21 is a ratio of 10.5: (10.5 - 8) / 0.5 = 5.
        assertEquals(5, features(eyes, mouth, FACE * 2 / 21, brow).getNoseRatio());
        assertEquals(6, features(eyes, mouth, FACE / 11, brow).getNoseRatio());
        assertEquals(7, features(eyes, mouth, FACE / 11 - 1, brow).getNoseRatio());
        // Brow: below 35 is 0, then 5 wide.
        assertEquals(0, features(eyes, mouth, nose, FACE / 35 + 1).getBrowRatio());
        assertEquals(1, features(eyes, mouth, nose, FACE / 35).getBrowRatio());
        assertEquals(1, features(eyes, mouth, nose, FACE / 40).getBrowRatio());
        assertEquals(6, features(eyes, mouth, nose, FACE / 65).getBrowRatio());
        assertEquals(7, features(eyes, mouth, nose, FACE / 66).getBrowRatio());
        assertEquals(9, features(eyes, mouth, nose, FACE / 75).getBrowRatio());
        assertEquals(10, features(eyes, mouth, nose, FACE / 75 - 1).getBrowRatio());
        // Eyes: small when twice the face over the eyes is above 70.
        assertEquals(0, features(FACE / 35, mouth, nose, brow).getEyeSymmetry());
        // FACE / 35 gives exactly 70, which is not above it. One unit less goes over.
        assertEquals(1, features(FACE / 35 - 1, mouth, nose, brow).getEyeSymmetry());
    }

    @Test
    public void theOutlineGivesTheShapeAndJawBuckets() {
        // Shape: width squared over the area, i.e. w / (h + 100) here.
        assertEquals(0, outline(1400, 900).getShapeIndex());
        assertEquals(2, outline(1600, 900).getShapeIndex());
        assertEquals(3, outline(1700, 900).getShapeIndex());
        assertEquals(4, outline(1701, 900).getShapeIndex());
        // Jaw: the face over the chin triangle, 1 + h / 100 here.
        assertEquals(0, outline(1000, 750).getJawRatio());
        assertEquals(2, outline(1000, 850).getJawRatio());
        assertEquals(3, outline(1000, 900).getJawRatio());
        assertEquals(4, outline(1000, 901).getJawRatio());
    }

    /** Jaw at x 100 and 600, eye corners 100 apart, heights in the golden proportions. */
    private static ArrayList<Point> goldenFace() {
        ArrayList<Point> face = points(350, 300);
        // Each row is {landmark, x, y}. The jaw edges, outer and inner eye corners split x 100 to
        // 600 into five widths of 100. Brow at 100, eyes 160 to 180, nose 280, mouth 330 to 380,
        // chin 480.
        int[][] at = {{0, 100, 300}, {36, 200, 170}, {39, 300, 170}, {42, 400, 170}, {45, 500, 170},
                {16, 600, 300}, {19, 250, 100}, {37, 250, 160}, {38, 270, 160}, {40, 250, 180},
                {41, 270, 180}, {33, 350, 280}, {51, 350, 330}, {57, 350, 380}, {8, 350, 480}};
        for (int[] point : at) {
            face.get(point[0]).set(point[1], point[2]);
        }
        return face;
    }

    private float score(ArrayList<Point> face) {
        // 700 by 600 holds every landmark, the furthest being (600, 480).
        GoldenOverlayRenderer renderer = new GoldenOverlayRenderer(app, face, Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888));
        renderer.createOverlay();
        return renderer.getRatioScore();
    }

    @Test
    public void theScoreIsTenWhenEveryRatioMatchesAndLowerOtherwise() {
        assertEquals(10f, score(goldenFace()), 1e-5f);

        ArrayList<Point> face = goldenFace();
        // Moving one eye corner changes two widths. Moving the lower lip changes the mouth and
        // chin heights.
        face.get(36).x = 180;
        face.get(57).y = 390;
        // Widths 80, 120, 100, 100, 100; mouth 60 high, chin 90.
        assertEquals((8 + 2 * (10 - 200f / 220) + 50 + (10 - 300f / 210)) / 9, score(face), 1e-4f);
    }

    @Test
    public void cropBoxesAreKeptInsideTheImage() {
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Blue everywhere but columns 0 (red) and 1 (green), so a crop's first column shows where
        // its left edge was clamped.
        image.eraseColor(Color.BLUE);
        for (int y = 0; y < 200; y++) {
            image.setPixel(0, y, Color.RED);
            image.setPixel(1, y, Color.GREEN);
        }
        ArrayList<Point> face = points(0, 0);
        face.get(8).y = 100; // the padding is a fifth of landmarks 27 to 8: 20
        int[][] at = {{48, 160, 170}, {54, 195, 170}, {51, 170, 160}, {57, 170, 180}, {36, 5, 100}, {39, 45, 100}};
        for (int[] point : at) {
            face.get(point[0]).set(point[1], point[2]);
        }
        FaceRegionCropper cropper = new FaceRegionCropper(face, image);

        // The mouth box, 150..205 by 135..205, is cut at the right and bottom edges.
        Bitmap mouth = cropper.getMouth();
        // The right edge 205 is cut to 200: 200 - 150.
        assertEquals(50, mouth.getWidth());
        // The bottom edge 205 is cut to 200: 200 - 135.
        assertEquals(65, mouth.getHeight());
        // The eye box starts at x -5, which becomes 1: its first column is the image's green one.
        Bitmap eye = cropper.getLeftEye();
        assertEquals(60, eye.getWidth());
        // Clamped to column 1, not 0: the red column is left out.
        assertEquals(Color.GREEN, eye.getPixel(0, 0));
        // The forehead box starts at y -30 (landmark 0 raised by the padding, less half of it),
        // which becomes the image's top: 20 + 100 + 20 high.
        assertEquals(140, cropper.getForehead().getHeight());
    }
}
