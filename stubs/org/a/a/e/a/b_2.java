package org.a.a.e.a;

import android.content.Context;

import org.jetbrains.anko.support.v4._DrawerLayout;

/** Replacement for Anko, written for this project: shrunk _DrawerLayout. */
public class b_2 extends _DrawerLayout {
    public b_2(Context ctx) {
        super(ctx);
    }
}
