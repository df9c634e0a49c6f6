package org.a.a;

import android.content.Context;

import org.jetbrains.anko._RelativeLayout;

/** Replacement for Anko, written for this project: shrunk _RelativeLayout. */
public class ab extends _RelativeLayout {
    public ab(Context ctx) {
        super(ctx);
    }
}
