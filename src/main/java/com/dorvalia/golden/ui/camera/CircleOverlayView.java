/*
 * Draws an anti-aliased outline circle of radius 100 pixels in the app's primary colour, centred
 * where setCircle says. setCircle only records visibility and centre, and onDraw reads them on the
 * next draw pass, so the caller must request a redraw for a change to show.
 */
package com.dorvalia.golden.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dorvalia.golden.R;

public final class CircleOverlayView extends View {
    private float centerX;
    private float centerY;
    private boolean circleVisible;
    private Paint paint = new Paint();

    public CircleOverlayView(Context context) {
        super(context);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Stroke style draws a 5-pixel ring instead of a filled disc.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5f);
    }


    public final void setCircle(boolean visible, float centerX, float centerY) {
        this.circleVisible = visible;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleVisible && canvas != null) {
            canvas.drawCircle(centerX, centerY, 100.0f, paint);
        }
    }
}
