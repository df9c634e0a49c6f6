package org.jetbrains.anko;

import android.content.Context;
import android.widget.FrameLayout;

/** Replacement for Anko, written for this project: the FrameLayout that the layout factories build. */
public class _FrameLayout extends FrameLayout {
    public _FrameLayout(Context ctx) {
        super(ctx);
    }
}
