package org.a.a;

import android.content.Context;

/** Replacement for Anko, written for this project: factories for the layouts (b() is a horizontal LinearLayout). */
public final class c_2 {
    public static final c_2 a_5 = new c_2();

    private final c.d.a.b_2<Context, t> frameLayout = t::new;
    private final c.d.a.b_2<Context, z> linearLayout = z::new;
    private final c.d.a.b_2<Context, ab> relativeLayout = ab::new;
    private final c.d.a.b_2<Context, ac> scrollView = ac::new;

    private c_2() {
    }

    public c.d.a.b_2<Context, t> a() {
        return frameLayout;
    }

    public c.d.a.b_2<Context, z> b() {
        return linearLayout;
    }

    public c.d.a.b_2<Context, ab> c() {
        return relativeLayout;
    }

    public c.d.a.b_2<Context, ac> d() {
        return scrollView;
    }
}
