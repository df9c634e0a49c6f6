package org.a.a;

import android.view.View;
import android.widget.TextView;

/** Replacement for Anko, written for this project: colour and background setters. */
public final class o {
    private o() {
    }

    /** backgroundColor */
    public static void a(View view, int colour) {
        view.setBackgroundColor(colour);
    }

    /** textColor */
    public static void a(TextView view, int colour) {
        view.setTextColor(colour);
    }

    /** backgroundResource */
    public static void b(View view, int resource) {
        view.setBackgroundResource(resource);
    }
}
