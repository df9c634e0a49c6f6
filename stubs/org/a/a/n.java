package org.a.a;

import android.content.Context;

/** Replacement for Anko, written for this project: unit conversions. */
public final class n {
    private n() {
    }

    /** dip: dp to px. */
    public static int a(Context ctx, int dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density);
    }

    /** px2sp: px to sp, as setTextSize takes. */
    public static float b(Context ctx, int px) {
        return px / ctx.getResources().getDisplayMetrics().scaledDensity;
    }

    /** dimen: a dimension resource in px. */
    public static int c(Context ctx, int resource) {
        return ctx.getResources().getDimensionPixelSize(resource);
    }
}
