package com.dorvalia.golden.clicks;

import io.reactivex.Observable;
import io.reactivex.Single;

import c.d.b.k;

public final class RxExtensionsKt {
    /**
     * Work runs on the background scheduler and results are delivered on the main thread.
     */
    public static final <T> Observable<T> applySchedulers(Observable<T> observable) {
        k.b(observable, "$receiver");
        Observable<T> scheduled = observable.subscribeOn(b.b.g.a_2.a()).observeOn(b.b.a.b.a_2.a());
        k.a(scheduled, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return scheduled;
    }

    /**
     * Same scheduling for the second stream type; the scheduler order matches the overload above.
     */
    public static final <T> Single<T> applySchedulers(Single<T> source) {
        k.b(source, "$receiver");
        Single<T> scheduled = source.subscribeOn(b.b.g.a_2.a()).observeOn(b.b.a.b.a_2.a());
        k.a(scheduled, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return scheduled;
    }
}
