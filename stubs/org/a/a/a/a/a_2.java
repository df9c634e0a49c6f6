package org.a.a.a.a;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;

/** Replacement for Anko, written for this project: factory for a SwitchCompat. */
public final class a_2 {
    public static final a_2 a_5 = new a_2();

    private final c.d.a.b_2<Context, SwitchCompat> switchCompat = SwitchCompat::new;

    private a_2() {
    }

    public c.d.a.b_2<Context, SwitchCompat> a() {
        return switchCompat;
    }
}
