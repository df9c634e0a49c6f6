/*
 * Two overloads that give Observable and Single the same threading: upstream work subscribes on
 * the IO scheduler, and results are delivered on the Android main thread.
 */
package com.dorvalia.golden.clicks;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class RxExtensionsKt {
    public static final <T> Observable<T> applySchedulers(Observable<T> observable) {
        Intrinsics.checkParameterIsNotNull(observable, "$receiver");
        // observeOn comes last, so every operator the caller adds after this runs on the main
        // thread; subscribeOn sets where the source starts, not where items arrive.
        Observable<T> scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(scheduled, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return scheduled;
    }

    public static final <T> Single<T> applySchedulers(Single<T> source) {
        Intrinsics.checkParameterIsNotNull(source, "$receiver");
        Single<T> scheduled = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(scheduled, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return scheduled;
    }
}
