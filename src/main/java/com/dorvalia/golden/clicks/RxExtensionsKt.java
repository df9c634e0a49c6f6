package com.dorvalia.golden.clicks;

import b.b.e_2;
import b.b.i;

import c.d.b.k;

public final class RxExtensionsKt {
    /**
     * Work runs on the background scheduler and results are delivered on the main thread.
     */
    public static final <T> e_2<T> applySchedulers(e_2<T> observable) {
        k.b(observable, "$receiver");
        e_2<T> scheduled = observable.b(b.b.g.a_2.a()).a(b.b.a.b.a_2.a());
        k.a(scheduled, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return scheduled;
    }

    /**
     * Same scheduling for the second stream type; the scheduler order matches the overload above.
     */
    public static final <T> i<T> applySchedulers(i<T> source) {
        k.b(source, "$receiver");
        i<T> scheduled = source.b(b.b.g.a_2.a()).a(b.b.a.b.a_2.a());
        k.a(scheduled, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return scheduled;
    }
}
