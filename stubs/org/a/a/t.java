package org.a.a;

import android.content.Context;

import org.jetbrains.anko._FrameLayout;

/** Replacement for Anko, written for this project: shrunk _FrameLayout. */
public class t extends _FrameLayout {
    public t(Context ctx) {
        super(ctx);
    }
}
