package org.a.a.c.a;

import android.content.Context;

import org.jetbrains.anko.recyclerview.v7._RecyclerView;

/** Replacement for Anko, written for this project: shrunk _RecyclerView. */
public class b_2 extends _RecyclerView {
    public b_2(Context ctx) {
        super(ctx);
    }
}
