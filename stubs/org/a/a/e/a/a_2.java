package org.a.a.e.a;

import android.content.Context;
import android.support.v4.view.ViewPager;

/** Replacement for Anko, written for this project: factories for a ViewPager and a DrawerLayout. */
public final class a_2 {
    public static final a_2 a_5 = new a_2();

    private final c.d.a.b_2<Context, ViewPager> viewPager = ViewPager::new;
    private final c.d.a.b_2<Context, b_2> drawerLayout = b_2::new;

    private a_2() {
    }

    public c.d.a.b_2<Context, ViewPager> a() {
        return viewPager;
    }

    public c.d.a.b_2<Context, b_2> b() {
        return drawerLayout;
    }
}
