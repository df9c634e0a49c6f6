package org.a.a.c.a;

import android.content.Context;

/** Replacement for Anko, written for this project: factory for a RecyclerView. */
public final class a_2 {
    public static final a_2 a_5 = new a_2();

    private final c.d.a.b_2<Context, b_2> recyclerView = b_2::new;

    private a_2() {
    }

    public c.d.a.b_2<Context, b_2> a() {
        return recyclerView;
    }
}
