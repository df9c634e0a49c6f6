package com.dorvalia.golden.bus;

import b.b.e_2;

import c.d.b.k;

/**
 * Process-wide event bus; every poster and observer shares the single static subject.
 */
public final class RxBus {
    public static final RxBus INSTANCE = new RxBus();
    private static final b.b.h.a_2<Object> subject = b.b.h.a_2.f();

    private RxBus() {
    }

    /**
     * Filters the shared stream to events of the given class, so observers of one type never see
     * another.
     */
    public final <T> e_2<T> observe(Class<T> eventType) {
        k.b(eventType, "eventType");
        e_2 observable = subject.b(eventType);
        k.a(observable, "publisher.ofType(eventType)");
        return observable;
    }

    /**
     * Posting with no observer subscribed delivers the event to nobody.
     */
    public final void post(Object event) {
        k.b(event, "event");
        subject.a_(event);
    }
}
