package org.jetbrains.anko;

import android.content.Context;
import android.widget.RelativeLayout;

/** Replacement for Anko, written for this project: the RelativeLayout that the layout factories build. */
public class _RelativeLayout extends RelativeLayout {
    public _RelativeLayout(Context ctx) {
        super(ctx);
    }
}
