package org.jetbrains.anko;

import android.content.Context;
import android.widget.LinearLayout;

/** Replacement for Anko, written for this project: the LinearLayout that the layout factories build. */
public class _LinearLayout extends LinearLayout {
    public _LinearLayout(Context ctx) {
        super(ctx);
    }
}
