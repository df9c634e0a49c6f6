package org.a.a;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

/** Replacement for Anko, written for this project: background drawable, text colour resource and padding setters. */
public final class m {
    private m() {
    }

    /** backgroundDrawable */
    public static void a(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** textColorResource */
    public static void a(TextView view, int colourResource) {
        view.setTextColor(ContextCompat.getColor(view.getContext(), colourResource));
    }

    /** leftPadding */
    public static void a(View view, int px) {
        view.setPadding(px, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    /** rightPadding */
    public static void b(View view, int px) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), px, view.getPaddingBottom());
    }

    /** bottomPadding */
    public static void c(View view, int px) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), px);
    }

    /** horizontalPadding: left and right. */
    public static void d(View view, int px) {
        view.setPadding(px, view.getPaddingTop(), px, view.getPaddingBottom());
    }
}
