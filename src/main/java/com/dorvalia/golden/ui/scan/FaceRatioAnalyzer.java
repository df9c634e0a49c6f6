/*
 * Draws a red outline of the face landmarks onto a copy of a bitmap and sorts face proportions
 * into small integer bands, running as an AsyncTask. The caller passes a Bitmap to execute, and
 * doInBackground hands it to analyzeBitmap. That method draws every outline, computes each ratio
 * and stores the band values in the fields. onPostExecute then passes the drawn copy through
 * deliverResult to the callback set with setResultCallback. Each area helper gathers a fixed run
 * of landmark indices and measures it with polygonArea, and every ratio divides the jaw-contour
 * area from faceArea by one of those areas or relates it to faceWidth.
 */
package com.dorvalia.golden.ui.scan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FaceRatioAnalyzer extends AsyncTask {
    /**
     * Landmarks are read by fixed index up to 67, so the list must hold at least 68 points or get
     * throws IndexOutOfBoundsException.
     */
    private final List<Point> landmarks;
    private final Paint outlinePaint;
    /**
     * Starts as the do-nothing NoOpBitmapCallback, so the drawn bitmap is dropped unless
     * setResultCallback replaces it before the task finishes.
     */
    private Function1<? super Bitmap, Unit> resultCallback;
    /**
     * Band values written by analyzeBitmap on the background thread; they read 0 until then, so
     * read the getters only after onPostExecute has run.
     */
    private int eyeSymmetry;
    private int mouthRatio;
    private int noseRatio;
    private int shapeIndex;
    private int mouthCornerRatio;
    private int jawRatio;
    private int browRatio;
    /**
     * Returns 1 when the face contour area exceeds 35 times the combined eye areas, otherwise 0.
     */
    public final int getEyeSymmetry() {
        return this.eyeSymmetry;
    }

    private void setEyeSymmetry(int disProp) {
        this.eyeSymmetry = disProp;
    }

    public final int getMouthRatio() {
        return this.mouthRatio;
    }

    private void setMouthRatio(int disProp) {
        this.mouthRatio = disProp;
    }

    public final int getNoseRatio() {
        return this.noseRatio;
    }

    private void setNoseRatio(int disProp) {
        this.noseRatio = disProp;
    }

    public final int getShapeIndex() {
        return this.shapeIndex;
    }

    private void setShapeIndex(int disProp) {
        this.shapeIndex = disProp;
    }

    private void setMouthCornerRatio(int disProp) {
        this.mouthCornerRatio = disProp;
    }

    public final int getJawRatio() {
        return this.jawRatio;
    }

    private void setJawRatio(int disProp) {
        this.jawRatio = disProp;
    }

    public final int getBrowRatio() {
        return this.browRatio;
    }

    private void setBrowRatio(int disProp) {
        this.browRatio = disProp;
    }

    public FaceRatioAnalyzer(List<? extends Point> points) {
        super();
        Intrinsics.checkParameterIsNotNull(points, "points");
        this.landmarks = (List<Point>) points;
        // One red anti-aliased paint serves every draw helper; analyzeBitmap sets its stroke width
        // from the bitmap width before drawing.
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint.setColor(Color.RED);
        this.resultCallback = NoOpBitmapCallback.INSTANCE;
    }

    /**
     * The squares are summed in int arithmetic before the square root; for example (0,0) and (3,4)
     * give 9 + 16 = 25, so the distance is 5.
     */
    private float distance(Point first, Point second) {
        double distance = Math.sqrt((double) ((first.x - second.x) * (first.x - second.x) + (first.y - second.y) * (first.y - second.y)));
        return (float) distance;
    }

    /**
     * Gives the z part of the 2D cross product of the two position vectors, computed in int and
     * then widened to double.
     */
    private double crossProduct(Point first, Point second) {
        double cross = (double) (first.x * second.y - first.y * second.x);
        return cross;
    }

    // Shoelace formula over the first count points
    private double polygonArea(List<Point> polygon, int count) {
        double sum = 0.0D;
        int next = 0;

        for (int i = 0; i < count; ++i) {
            Point point = polygon.get(i);
            // next runs one ahead of i, so next % count wraps the last point back to the first and
            // closes the polygon. A count of 0 skips the loop and gives area 0.
            ++next;
            double crossProduct = this.crossProduct(point, polygon.get(next % count));
            sum += crossProduct;
        }

        // Example: a unit square (0,0),(1,0),(1,1),(0,1) gives cross terms 0, 1, 1, 0, so the sum
        // is 2 and the area is 1.
        double area = Math.abs(sum) / (double) 2;
        return area;
    }

    private double zeroArea() {
        return 0.0D;
    }

    /**
     * Straight-line distance between landmarks 0 and 16, the two ends of the contour that faceArea
     * uses.
     */
    public final float faceWidth() {
        double width = (double) this.distance(this.landmarks.get(0), this.landmarks.get(16));
        return (float) width;
    }

    /**
     * Builds the 17-point contour 0–16 again on every call; polygonArea closes it with a straight
     * chord from 16 back to 0.
     */
    public final double faceArea() {
        ArrayList contour = new ArrayList();

        for (int i = 0; i <= 16; ++i) {
            contour.add(i, this.landmarks.get(i));
        }

        return this.polygonArea((List) contour, contour.size());
    }

    /**
     * Six-point ring 36–41, the same ring that drawEyes outlines.
     */
    public final double leftEyeArea() {
        ArrayList points = new ArrayList();

        for (int i = 36; i <= 41; ++i) {
            points.add(i - 36, this.landmarks.get(i));
        }

        return this.polygonArea((List) points, points.size());
    }

    /**
     * Six-point ring 42–47, the other ring outlined by drawEyes.
     */
    public final double rightEyeArea() {
        ArrayList points = new ArrayList();

        for (int i = 42; i <= 47; ++i) {
            points.add(i - 42, this.landmarks.get(i));
        }

        return this.polygonArea((List) points, points.size());
    }

    /**
     * Uses only the twelve points 48–59; the inner ring 60–67 that drawMouth also draws does not
     * count toward this area.
     */
    public final double mouthArea() {
        ArrayList points = new ArrayList();

        for (int i = 48; i <= 59; ++i) {
            points.add(i - 48, this.landmarks.get(i));
        }

        return this.polygonArea((List) points, points.size());
    }

    /**
     * Nine points, 4–12, closed by a chord from 12 back to 4.
     */
    public final double lowerJawArea() {
        ArrayList points = new ArrayList();

        for (int i = 4; i <= 12; ++i) {
            points.add(i - 4, this.landmarks.get(i));
        }

        return this.polygonArea((List) points, points.size());
    }

    /**
     * Landmarks 28–30 are left out, so the polygon runs 27 to 31–35 and closes from 35 back to 27.
     */
    public final double noseArea() {
        ArrayList points = new ArrayList();
        points.add(this.landmarks.get(27));
        points.add(this.landmarks.get(31));
        points.add(this.landmarks.get(32));
        points.add(this.landmarks.get(33));
        points.add(this.landmarks.get(34));
        points.add(this.landmarks.get(35));
        return this.polygonArea((List) points, points.size());
    }

    /**
     * Five points, 17–21, closed by a chord from 21 to 17; only browRatio uses this area.
     */
    private double leftBrowArea() {
        ArrayList points = new ArrayList();

        for (int i = 17; i <= 21; ++i) {
            points.add(i - 17, this.landmarks.get(i));
        }

        return this.polygonArea((List) points, points.size());
    }

    private void drawLandmarks(Canvas canvas, float pointSize) {
        // Draws a dot for every point in the list, including any beyond index 67.
        for (Point point : this.landmarks) {
            canvas.drawCircle(point.x, point.y, pointSize, this.outlinePaint);
        }

    }

    private void drawEyes(Canvas canvas) {
        // Draws five segments from 36–37 to 40–41; the next line closes the ring with 36–41.
        for (int i = 36; i < 41; ++i) {
            canvas.drawLine((float) this.landmarks.get(i).x, (float) this.landmarks.get(i).y,(float) this.landmarks.get(i + 1).x, (float) this.landmarks.get(i + 1).y, this.outlinePaint);
        }

        canvas.drawLine(this.landmarks.get(36).x, this.landmarks.get(36).y,  this.landmarks.get(41).x, this.landmarks.get(41).y,  this.outlinePaint);
        for (int i = 42; i < 47; ++i) {canvas.drawLine(this.landmarks.get(i).x, this.landmarks.get(i).y, this.landmarks.get(i + 1).x, this.landmarks.get(i + 1).y, this.outlinePaint);}

        canvas.drawLine(this.landmarks.get(42).x, this.landmarks.get(42).y,  this.landmarks.get(47).x, this.landmarks.get(47).y,  this.outlinePaint);
    }

    private void drawEyebrows(Canvas canvas) {
        // Each brow is an open polyline in its own Path, so nothing joins 21 to 22.
        Path path = new Path();
        Point point = this.landmarks.get(17);
        path.moveTo(point.x, point.y);
        for (int i = 18; i < 22; ++i) {
            Point next = this.landmarks.get(i);
            path.lineTo(next.x, next.y);
        }

        canvas.drawPath(path, this.outlinePaint);
        Path rightPath = new Path();
        Point rightStart = this.landmarks.get(22);
        rightPath.moveTo(rightStart.x, rightStart.y);
        for (int i = 23; i < 27; ++i) {
            Point next = this.landmarks.get(i);
            rightPath.lineTo(next.x, next.y);
        }

        canvas.drawPath(rightPath, this.outlinePaint);
    }

    private void drawJaw(Canvas canvas) {
        // Draws the 16 segments of contour 0–16 and leaves it open, unlike the closed polygon in
        // faceArea.
        for (int i = 0; i < 16; ++i) {
            canvas.drawLine(this.landmarks.get(i).x, this.landmarks.get(i).y, this.landmarks.get(i + 1).x, this.landmarks.get(i + 1).y, this.outlinePaint);
        }

    }

    private void drawNose(Canvas canvas) {
        // Two separate open chains, 27–30 and 31–35, with no segment from 30 to 31.
        for (int i = 27; i < 30; ++i) {
            canvas.drawLine(this.landmarks.get(i).x, this.landmarks.get(i).y, this.landmarks.get(i + 1).x, this.landmarks.get(i + 1).y, this.outlinePaint);
        }

        for (int i = 31; i < 35; ++i) {
            canvas.drawLine(this.landmarks.get(i).x, this.landmarks.get(i).y, this.landmarks.get(i + 1).x, this.landmarks.get(i + 1).y, this.outlinePaint);
        }

    }

    private void drawMouth(Canvas canvas) {
        // The outer ring 48–59 and the inner ring 60–67 are each drawn as a chain and then closed
        // by the extra segment after it.
        for (int i = 48; i != 59; ++i) {canvas.drawLine(this.landmarks.get(i).x, this.landmarks.get(i).y, this.landmarks.get(i + 1).x, this.landmarks.get(i + 1).y, this.outlinePaint);}

        canvas.drawLine(this.landmarks.get(48).x, this.landmarks.get(48).y,  this.landmarks.get(59).x, this.landmarks.get(59).y,  this.outlinePaint);
        for (int i = 60; i != 67; ++i) {canvas.drawLine(this.landmarks.get(i).x, this.landmarks.get(i).y, this.landmarks.get(i + 1).x, this.landmarks.get(i + 1).y, this.outlinePaint);}

        canvas.drawLine(this.landmarks.get(60).x, this.landmarks.get(60).y, (float)(this.landmarks.get(67).x), (float)(this.landmarks.get(67).y), this.outlinePaint);
    }

    /**
     * Only the first bitmap is used. createBitmap plus copy yields a mutable ARGB_8888 bitmap,
     * which Canvas needs for drawing, and the source is left unchanged.
     */
    protected Bitmap analyzeBitmap( Bitmap... bitmapArr) {
        Intrinsics.checkParameterIsNotNull(bitmapArr, "bitmapArr");
        Bitmap copy = Bitmap.createBitmap(bitmapArr[0]).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copy);
        // The width is halved in int arithmetic before the float division: width 1000 gives 500 /
        // 250 = 2.0, and width 999 gives 499 / 250 = 1.996.
        float pSize = canvas.getWidth() / 2 / 250.0F;
        this.outlinePaint.setStrokeWidth(pSize);
        this.drawLandmarks(canvas, pSize);
        this.drawEyes(canvas);
        this.drawMouth(canvas);
        this.drawNose(canvas);
        this.drawEyebrows(canvas);
        this.drawJaw(canvas);
        // prop * 2 > 70 means the face area is more than 35 times the two eye areas together.
        // Example: 70000 / (1000 + 1000) = 35, so 70 is not greater than 70 and the value is 0.
        double prop = this.faceArea() / (this.rightEyeArea() + this.leftEyeArea());
        if (prop * (double) 2 > (double) 70) {
            this.setEyeSymmetry(1);
        } else {
            this.setEyeSymmetry(0);
        }

        // Each else-if is reached only above the previous bound, so the bands are half-open with
        // inclusive tops: (18,20] gives 1, (20,22] gives 2, and so on.
        double Mratio = this.faceArea() / this.mouthArea();
        if (Mratio <= 18.0D) {
            this.setMouthRatio(0);
        } else if (Mratio > 18.0D && Mratio <= 20.0D) {
            this.setMouthRatio(1);
        } else if (Mratio > 20.0D && Mratio <= 22.0D) {
            this.setMouthRatio(2);
        } else if (Mratio > 22.0D && Mratio <= 24.0D) {
            this.setMouthRatio(3);
        } else if (Mratio > 24.0D && Mratio <= 26.0D) {
            this.setMouthRatio(4);
        } else if (Mratio <= 26.0D || Mratio > 28.0D) {
            this.setMouthRatio( 6);
        } else {
            this.setMouthRatio(5);
        }

        // Bands step by 0.5 from 8.0, with each band's top included.
        double Nratio = this.faceArea() / this.noseArea();

        if (Nratio <= 8.0D) {
            this.setNoseRatio( 0);
        } else if (Nratio > 8.0D && Nratio <= 8.5D) {
            this.setNoseRatio( 1);
        } else if (Nratio > 8.5D && Nratio <= 9.0D) {
            this.setNoseRatio( 2);
        } else if (Nratio > 9.0D && Nratio <= 9.5D) {
            this.setNoseRatio( 3);
        } else if (Nratio > 9.5D && Nratio <= 10.0D) {
            this.setNoseRatio( 4);
        } else if (Nratio > 10.0D && Nratio <= 10.5D) {
            this.setNoseRatio( 5);
        } else if (Nratio <= 10.5D || Nratio > 11.0D) {
            this.setNoseRatio( 7);
        } else {
            this.setNoseRatio( 6);
        }

        // Width squared over area has no units, so image scale does not change it. Example: width
        // 200 and area 30000 give 40000 / 30000 ≈ 1.33, band 0.
        double sratio =  (this.faceWidth() * this.faceWidth()) / this.faceArea();
        new StringBuilder().append("shape= ").append(sratio);

        if (sratio <= 1.4D) {
            this.setShapeIndex( 0);
        } else if (sratio > 1.4D && sratio <= 1.5D) {
            this.setShapeIndex( 1);
        } else if (sratio > 1.5D && sratio <= 1.6D) {
            this.setShapeIndex( 2);
        } else if (sratio <= 1.6D || sratio > 1.7D) {
            this.setShapeIndex( 4);
        } else {
            this.setShapeIndex( 3);
        }

        if (this.zeroArea() / this.faceArea() * (double) 100 < (double) 10) {
            this.setMouthCornerRatio( 0);
        } else if (this.zeroArea() / this.faceArea() * (double) 100 <= (double) 10 || this.zeroArea() / this.faceArea() * (double) 100 >= (double) 20) {
            this.setMouthCornerRatio( 2);
        } else {
            this.setMouthCornerRatio( 1);
        }

        // Bands step by 0.5 from 8.5, with each band's top included.
        double jratio = this.faceArea() / this.lowerJawArea();
        if (jratio <= 8.5D) {
            this.setJawRatio( 0);
        } else if (jratio > 8.5D && jratio <= 9.0D) {
            this.setJawRatio( 1);
        } else if (jratio > 9.0D && jratio <= 9.5D) {
            this.setJawRatio( 2);
        } else if (jratio <= 9.5D || jratio > 10.0D) {
            this.setJawRatio( 4);
        } else {
            this.setJawRatio( 3);
        }

        // The bands are 5 wide from 35. A shared bound such as 40 or 45 takes the lower band
        // because it is tested first. The 65–70 band is tested after 70–75, so 70 gives 9 while 67
        // gives 7.
        double bratio = this.faceArea() / this.leftBrowArea();
        if (bratio < 35.0D) {
           this.setBrowRatio( 0);
        } else if (bratio >= 35.0D && bratio <= 40.0D) {
            this.setBrowRatio( 1);
        } else if (bratio >= 40.0D && bratio <= 45.0D) {
            this.setBrowRatio( 2);
        } else if (bratio >= 45.0D && bratio <= 50.0D) {
            this.setBrowRatio( 3);
        } else if (bratio >= 50.0D && bratio <= 55.0D) {
            this.setBrowRatio( 4);
        } else if (bratio >= 55.0D && bratio <= 60.0D) {
            this.setBrowRatio( 5);
        } else if (bratio >= 60.0D && bratio <= 65.0D) {
            this.setBrowRatio( 6);
        } else if (bratio >= 70.0D && bratio <= 75.0D) {
            this.setBrowRatio( 9);
        } else if (bratio >= 75.0D) {
            this.setBrowRatio(10);
        } else if (bratio >= 65.0D && bratio <= 70.0D) {
            this.setBrowRatio( 7);
        } else {
            this.setBrowRatio( 6);
        }

        // Throws if copy returned null instead of passing null on to the callback.
        Intrinsics.checkExpressionValueIsNotNull(copy, "copy");
        return copy;
    }

    /**
     * Runs on the main thread through onPostExecute; a null result throws NullPointerException
     * before the callback is invoked.
     */
    protected void deliverResult( Bitmap result) {
        super.onPostExecute(result);
        Function1<? super Bitmap, Unit> callback = this.resultCallback;
        if (result == null) {
            Intrinsics.throwNpe();
        }

        callback.invoke(result);
    }

    /**
     * A null callback is rejected at once.
     */
    public final void setResultCallback(Function1<? super Bitmap, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "<set-?>");
        this.resultCallback = callback;
    }

    @Override
    public void onPostExecute(Object result) {
        // Bridges the raw AsyncTask signature, so the result must be a Bitmap or null.
        this.deliverResult((Bitmap) result);
    }

    @Override
    public Object doInBackground(Object[] params) {
        // The first execute argument must be a Bitmap or the cast throws ClassCastException; it is
        // wrapped into the varargs array that analyzeBitmap reads.
        return this.analyzeBitmap((Bitmap) params[0]);
    }
}
