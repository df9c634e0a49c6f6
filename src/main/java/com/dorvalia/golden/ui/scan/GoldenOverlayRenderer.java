/*
 * Draws a proportion overlay onto a mutable copy of a face bitmap. The overlay has landmark dots,
 * dashed verticals at the jaw and eye-corner x positions, dashed horizontals at eye, nose, mouth
 * and chin heights, triangle markers, and pixel labels for five widths and six heights.
 * createOverlay copies the bitmap, derives markerSize and the stroke and text sizes from the face
 * width, then calls drawLandmarks and drawMeasurements. drawMeasurements passes the measured gaps
 * to computeScore, which stores the result for getRatioScore. The first finished overlay is cached
 * and returned on later calls.
 */
package com.dorvalia.golden.ui.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.dorvalia.golden.storage.PointMath;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GoldenOverlayRenderer {
    private final Context context;
    /**
     * The highest index read is 57, so the list needs at least 58 points; drawLandmarks dots every
     * point in it.
     */
    private final List<Point> maskPoints;
    private final Bitmap sourceBitmap;
    /**
     * Stays 0 until createOverlay runs computeScore through drawMeasurements; calls that return
     * the cached bitmap do not recompute it.
     */
    private float ratioScore ;
    public float getRatioScore() {
        return ratioScore;
    }
    public GoldenOverlayRenderer(Context context, List<? extends Point> maskList, Bitmap mBitmap) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(maskList, "maskList");
        Intrinsics.checkParameterIsNotNull(mBitmap, "mBitmap");
        this.context = context;
        this.maskPoints = (List<Point>) maskList;
        this.sourceBitmap = mBitmap;
    }

    /**
     * Half-size of each triangle marker in pixels; it is 0 until createOverlay sets it, so the
     * markers need that call first.
     */
    private int markerSize;
    /**
     * Once set, createOverlay returns this bitmap without drawing again.
     */
    private Bitmap cachedBitmap;

    /**
     * Width of the text's glyph bounds at the paint's current text size, used to center the width
     * labels.
     */
    private int measureTextWidth(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }
    private void drawLandmarks(Canvas canvas, float pointSize, Paint paint) {
        for (Point point : maskPoints)
            canvas.drawCircle(point.x, point.y, pointSize, paint);
    }

    /**
     * Relies on createOverlay having set markerSize and the paint's size, and changes the paint's
     * color and path effect as it goes.
     */
    private void drawMeasurements(Canvas canvas, Paint paint) {
        int browY = maskPoints.get(19).y;
        int midBotEyesY = maskPoints.get(8).y;
        int jawMinX = maskPoints.get(0).x;
        int jawMaxX = maskPoints.get(16).x;

        // Vertical: y-axis
        paint.setPathEffect(new DashPathEffect(new float[]{5, 2},0));
        // The dash effect just set stays on this paint for every line and label below until it is
        // cleared near the end.
        paint.setColor(Color.BLUE);
        //Jaw and eye corners
        canvas.drawLine(maskPoints.get(0).x, browY + 0, maskPoints.get(0).x, midBotEyesY, paint);
        // Each vertical runs from the y of landmark 19 down to the y of landmark 8.
        canvas.drawLine(maskPoints.get(36).x, browY + 0, maskPoints.get(36).x, midBotEyesY, paint);
        canvas.drawLine(maskPoints.get(39).x, browY + 0, maskPoints.get(39).x, midBotEyesY, paint);
        canvas.drawLine(maskPoints.get(42).x, browY + 0, maskPoints.get(42).x, midBotEyesY, paint);
        canvas.drawLine(maskPoints.get(45).x, browY + 0, maskPoints.get(45).x, midBotEyesY, paint);
        canvas.drawLine(maskPoints.get(16).x, browY + 0, maskPoints.get(16).x, midBotEyesY, paint);

        //Marker Left
        drawLeftMarker(new PointF(maskPoints.get(0).x,browY),canvas);
        // A left marker has its tip on the line and its base markerSize to the left; right markers
        // mirror this. Landmark 0 gets only left markers and 16 only right ones, while the four
        // eye corners get both.
        drawLeftMarker(new PointF(maskPoints.get(36).x,browY),canvas);
        drawLeftMarker(new PointF(maskPoints.get(39).x,browY),canvas);
        drawLeftMarker(new PointF(maskPoints.get(42).x,browY),canvas);
        drawLeftMarker(new PointF(maskPoints.get(45).x,browY),canvas);
        //Marker RIGHT
        drawRightMarker(new PointF(maskPoints.get(16).x,browY),canvas);
        drawRightMarker(new PointF(maskPoints.get(36).x,browY),canvas);
        drawRightMarker(new PointF(maskPoints.get(39).x,browY),canvas);
        drawRightMarker(new PointF(maskPoints.get(42).x,browY),canvas);
        drawRightMarker(new PointF(maskPoints.get(45).x,browY),canvas);
        //Marker Left
        drawLeftMarker(new PointF(maskPoints.get(0).x,midBotEyesY),canvas);
        drawLeftMarker(new PointF(maskPoints.get(36).x,midBotEyesY),canvas);
        drawLeftMarker(new PointF(maskPoints.get(39).x,midBotEyesY),canvas);
        drawLeftMarker(new PointF(maskPoints.get(42).x,midBotEyesY),canvas);
        drawLeftMarker(new PointF(maskPoints.get(45).x,midBotEyesY),canvas);
        //Marker RIGHT
        drawRightMarker(new PointF(maskPoints.get(16).x,midBotEyesY),canvas);
        drawRightMarker(new PointF(maskPoints.get(36).x,midBotEyesY),canvas);
        drawRightMarker(new PointF(maskPoints.get(39).x,midBotEyesY),canvas);
        drawRightMarker(new PointF(maskPoints.get(42).x,midBotEyesY),canvas);
        drawRightMarker(new PointF(maskPoints.get(45).x,midBotEyesY),canvas);

        //Top
        canvas.drawLine(maskPoints.get(0).x, browY, maskPoints.get(16).x, browY, paint);
        //Bottom

        canvas.drawLine(maskPoints.get(0).x, midBotEyesY, maskPoints.get(16).x, midBotEyesY, paint);

        // Upper Part horizontal + Nose
        paint.setColor(Color.RED);

        // The top and bottom lines above were drawn while the color was still blue. These
        // horizontals span from landmark 0's x to landmark 16's x at the y of the point that
        // PointMath.midpoint gives.
        Point pointNM = PointMath.Companion.midpoint(maskPoints.get(37), maskPoints.get(38));
        canvas.drawLine(jawMinX, pointNM.y, jawMaxX, pointNM.y,  paint);

        Point eyePointNM = PointMath.Companion.midpoint(maskPoints.get(40), maskPoints.get(41));
        canvas.drawLine(jawMinX, eyePointNM.y, jawMaxX, eyePointNM.y,  paint);

        //Nose
        canvas.drawLine(jawMinX, maskPoints.get(33).y, jawMaxX, maskPoints.get(33).y ,paint);
        //Mouth Top
        canvas.drawLine(jawMinX, maskPoints.get(51).y, jawMaxX, maskPoints.get(51).y, paint);


        //Mouth Bottom
        canvas.drawLine(jawMinX, maskPoints.get(57).y, jawMaxX, maskPoints.get(57).y, paint);

        //Chin

        canvas.drawLine(jawMinX, maskPoints.get(8).y, jawMaxX, maskPoints.get(8).y, paint);


        //Bottom markers
        drawBottomMarker(new PointF(jawMaxX,pointNM.y),canvas);
        // Bottom markers sit below each line pointing up and top markers sit above pointing down,
        // all at landmark 16's x. The chin line gets only a top marker.
        drawBottomMarker(new PointF(jawMaxX,eyePointNM.y),canvas);
        //NoseMarker

        drawBottomMarker(new PointF(jawMaxX, maskPoints.get(33).y), canvas);
        //MouthUp
        drawBottomMarker(new PointF(jawMaxX, maskPoints.get(51).y), canvas);
        //MouthDown
        drawBottomMarker(new PointF(jawMaxX,  maskPoints.get(57).y), canvas);
        //Top markers

        drawTopMarker(new PointF(jawMaxX,pointNM.y),canvas);
        drawTopMarker(new PointF(jawMaxX,eyePointNM.y),canvas);

        //TOPNose
        drawTopMarker(new PointF(jawMaxX, maskPoints.get(33).y), canvas);
        //Mouth UP
        drawTopMarker(new PointF(jawMaxX, maskPoints.get(51).y), canvas);
        //Mouth Down
        drawTopMarker(new PointF(jawMaxX,  maskPoints.get(57).y), canvas);

        drawTopMarker(new PointF(jawMaxX, maskPoints.get(8).y), canvas);

        //Widths of the five segments between jaw and eye corners
        int w1 = maskPoints.get(36).x - maskPoints.get(0).x;
        // The widths are signed differences, so a landmark lying left of the one before it gives a
        // negative width.
        int w2 = maskPoints.get(39).x - maskPoints.get(36).x;
        int w3 = maskPoints.get(42).x - maskPoints.get(39).x;
        int w4 = maskPoints.get(45).x - maskPoints.get(42).x;
        int w5 = maskPoints.get(16).x - maskPoints.get(45).x;
        //Heights between the horizontal lines
        int h1 = Math.abs(browY - pointNM.y);
        // The heights are absolute gaps: h1 runs from landmark 19 to the first eye line, and h6
        // from the mouth bottom at 57 to the chin at 8.
        int h2 = Math.abs(pointNM.y - eyePointNM.y);
        int h3 = Math.abs(eyePointNM.y- maskPoints.get(33).y);
        int h4 = Math.abs(maskPoints.get(33).y - maskPoints.get(51).y);
        int h5 = Math.abs(maskPoints.get(51).y - maskPoints.get(57).y);
        int h6 = Math.abs(maskPoints.get(8).y - maskPoints.get(57).y);

        //Draw widths above the top line
        canvas.drawText(String.valueOf(w1), maskPoints.get(0).x + w1 / 2 - measureTextWidth(String.valueOf(w1), paint) / 2, browY - 20, paint);
        // The label x is the segment start plus half the width minus half the text width, in int
        // arithmetic. Example: w2 = 60 with text width 20 gives the start plus 30 minus 10. Each
        // label sits 20 px above browY.
        canvas.drawText(String.valueOf(w2), maskPoints.get(36).x + w2 / 2 - measureTextWidth(String.valueOf(w2), paint) / 2, browY - 20, paint);
        canvas.drawText(String.valueOf(w3), maskPoints.get(39).x + w3 / 2 - measureTextWidth(String.valueOf(w3), paint) / 2, browY - 20, paint);
        canvas.drawText(String.valueOf(w4), maskPoints.get(42).x + w4 / 2 - measureTextWidth(String.valueOf(w4), paint) / 2, browY - 20, paint);
        canvas.drawText(String.valueOf(w5), maskPoints.get(45).x + w5 / 2 - measureTextWidth(String.valueOf(w5), paint) / 2, browY - 20, paint);
        //Draw heights to the right of the face
        canvas.drawText(String.valueOf(h1), maskPoints.get(16).x + 20, h1 / 2 + browY, paint);
        // Height labels sit 20 px right of landmark 16, half the gap below each upper line.
        canvas.drawText(String.valueOf(h2), maskPoints.get(16).x + 20, pointNM.y + h2 / 2, paint);
        canvas.drawText(String.valueOf(h3), maskPoints.get(16).x + 20, eyePointNM.y + h3 / 2, paint);
        canvas.drawText(String.valueOf(h4), maskPoints.get(16).x + 20, maskPoints.get(33).y + h4 / 2, paint);
        canvas.drawText(String.valueOf(h5), maskPoints.get(16).x + 20, maskPoints.get(51).y + h5 / 2, paint);
        canvas.drawText(String.valueOf(h6), maskPoints.get(16).x + 20, maskPoints.get(57).y + h6 / 2, paint);

        // Clears the dash so later drawing with this paint is solid.
        paint.setPathEffect(null);

        // The int gaps widen to float here; the returned score is also kept in ratioScore.
        computeScore(w1, w2, w3, w4, w5, h1, h2, h3, h4, h5, h6);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(100);

        textPaint.setColor(Color.RED);



    }

    private void drawLeftMarker(PointF point , Canvas canvas){

        PointF point1 = new PointF(point.x - markerSize, point.y - markerSize);
        // Example: markerSize 5 and point (100,50) give the vertices (100,50), (95,45) and
        // (95,55), a triangle pointing right at the point. Each call builds a fresh red paint.
        PointF point2 = new PointF(point.x - markerSize, point.y + markerSize);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(point.x, point.y);
        path.lineTo(point1.x, point1.y);
        path.lineTo(point2.x, point2.y);
        path.lineTo(point.x, point.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawRightMarker(PointF lPoint, Canvas canvas) {
        // Mirror of drawLeftMarker: the base lies markerSize to the right, so the triangle points
        // left at the given point.
        PointF point1 = new PointF(lPoint.x + markerSize, lPoint.y - markerSize);
        PointF point2 = new PointF(lPoint.x + markerSize, lPoint.y + markerSize);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(lPoint.x, lPoint.y);
        path.lineTo(point1.x, point1.y);
        path.lineTo(point2.x, point2.y);
        path.lineTo(lPoint.x, lPoint.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawBottomMarker(PointF rPoint , Canvas canvas) {

        // The base lies markerSize below the point, so the triangle points up; markerSize 5 at
        // (100,50) gives (105,55) and (95,55).
        PointF point2 = new PointF(rPoint.x + markerSize, rPoint.y + markerSize);
        PointF point1 = new PointF(rPoint.x - markerSize, rPoint.y + markerSize);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(rPoint.x, rPoint.y);
        path.lineTo(point2.x, point2.y);
        path.lineTo(point1.x,point1.y);
        path.lineTo(rPoint.x, rPoint.y);
        path.close();
        canvas.drawPath(path, paint);



    }
    private void drawTopMarker(PointF rPoint  , Canvas canvas) {

        // The base lies markerSize above the point, so the triangle points down at it.
        PointF point2 = new PointF(rPoint.x + markerSize, rPoint.y - markerSize);
        PointF point1 = new PointF(rPoint.x - markerSize, rPoint.y - markerSize);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(rPoint.x, rPoint.y);
        path.lineTo(point2.x, point2.y);
        path.lineTo(point1.x,point1.y);
        path.lineTo(rPoint.x, rPoint.y);
        path.close();
        canvas.drawPath(path, paint);

    }



    // Average of nine proportion terms; each term is 10 when its ratio matches exactly
    public float computeScore(float w1, float  w2, float  w3, float  w4, float  w5,float  h1, float  h2, float  h3, float  h4, float  h5, float  h6 ){
        // Each term is 10 − |a − b| / (a + b) · 10, where a and b are one target pair. The targets
        // are equal adjacent widths, h1 = 3·h2, h3 = 5·h2, h3 = 2·h4, h4 = h5 and h6 = 2·h5. For
        // non-negative a and b, not both zero, a term lies in [0,10]; a zero pair gives 0/0, which
        // is NaN. Example: w1 = 40 and w2 = 60 give 10 − 20 / 100 · 10 = 8.
        float score = ((10 - Math.abs(w1 - w2) / (w1 + w2) * 10) + (10 - Math.abs(w2 - w3) / (w2 + w3) * 10) + (10 - Math.abs(w4 - w3) / (w3 + w4) * 10) + (10 - Math.abs(w4 - w5) / (w4 + w5) * 10) + (10 - Math.abs(h1 - 3 * h2) / (h1 + 3 * h2) * 10) + (10 - Math.abs(h3 - 5 * h2) / (+h3 + 5 * h2) * 10) + (10 - Math.abs(2 * h4 - h3) / (2 * h4 + h3) * 10) + ((10 - Math.abs(h4 - h5) / (h4 + h5) * 10)) + (10 - Math.abs(h6 - 2 * h5) / (h6 + 2 * h5) * 10)) / 9;
        this.ratioScore = score;
        return score;
    }


    public final Bitmap createOverlay() {
        if (cachedBitmap != null) {
            return cachedBitmap;
        }
        try {
            // Copying yields a mutable ARGB_8888 bitmap that Canvas can draw on while sourceBitmap
            // stays unchanged.
            cachedBitmap = Bitmap.createBitmap(this.sourceBitmap)
                    .copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(cachedBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.YELLOW);
            canvas.getWidth();
            canvas.getHeight();
            // The face width, from landmark 0 on the left to landmark 16 on the right.
            int width = maskPoints.get(16).x - maskPoints.get(0).x;
            // Example: face width 500 gives markerSize 5 by int division, pointSize 2.0 and text
            // size 24. A width under 100 gives markerSize 0.
            markerSize = width / 100;
            float pointSize = width / 250f;
            paint.setTextSize(12f*pointSize);
            paint.setStrokeWidth(pointSize);

            drawLandmarks(canvas, pointSize, paint);
            drawMeasurements(canvas, paint);
            return this.cachedBitmap;
        } catch (OutOfMemoryError outOfMemoryError) {
            // On OutOfMemoryError the undrawn source bitmap is returned and ratioScore keeps its
            // previous value.
            outOfMemoryError.printStackTrace();
            return sourceBitmap;
        }

    }
}
