package org.jetbrains.anko.support.v4;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;

/** Replacement for Anko, written for this project: the DrawerLayout that the factory builds. */
public class _DrawerLayout extends DrawerLayout {
    public _DrawerLayout(Context ctx) {
        super(ctx);
    }
}
