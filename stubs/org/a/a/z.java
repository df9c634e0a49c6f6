package org.a.a;

import android.content.Context;

import org.jetbrains.anko._LinearLayout;

/** Replacement for Anko, written for this project: shrunk _LinearLayout. */
public class z extends _LinearLayout {
    public z(Context ctx) {
        super(ctx);
    }
}
