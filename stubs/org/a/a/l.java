package org.a.a;

import android.view.ViewGroup;

/** Replacement for Anko, written for this project: layout sizes and margins. */
public final class l {
    private l() {
    }

    /** matchParent */
    public static int a() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** wrapContent */
    public static int b() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** horizontalMargin: left and right. */
    public static void a(ViewGroup.MarginLayoutParams params, int value) {
        params.leftMargin = value;
        params.rightMargin = value;
    }

    /** margin on all four sides. */
    public static void b(ViewGroup.MarginLayoutParams params, int value) {
        params.leftMargin = value;
        params.topMargin = value;
        params.rightMargin = value;
        params.bottomMargin = value;
    }
}
