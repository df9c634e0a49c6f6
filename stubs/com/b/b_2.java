package com.b;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/** Shrunk name of com.makeramen.roundedimageview.RoundedImageView: {@code a(4 radii)} is setCornerRadius. */
public class b_2 extends RoundedImageView {
    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        setCornerRadius(topLeft, topRight, bottomLeft, bottomRight);
    }
}
