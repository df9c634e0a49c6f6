/*
 * Process-wide event bus: one static PublishSubject carries every posted object, and each observer
 * gets a stream filtered to one class. Subscribers receive only events posted after they
 * subscribe, and nothing is replayed or buffered.
 */
package com.dorvalia.golden.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class RxBus {
    public static final RxBus INSTANCE = new RxBus();
    private static final PublishSubject<Object> subject = PublishSubject.create();

    private RxBus() {
    }

    public final <T> Observable<T> observe(Class<T> eventType) {
        Intrinsics.checkParameterIsNotNull(eventType, "eventType");
        Observable<T> observable = subject.ofType(eventType);
        Intrinsics.checkExpressionValueIsNotNull(observable, "publisher.ofType(eventType)");
        return observable;
    }

    public final void post(Object event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        subject.onNext(event);
    }
}
