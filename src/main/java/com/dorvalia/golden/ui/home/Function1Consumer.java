package com.dorvalia.golden.ui.home;

import io.reactivex.functions.Consumer;

import c.d.a.b_2;
import c.d.b.k;

// Adapts a Kotlin function to an Rx consumer.
final class Function1Consumer implements Consumer {
    /**
     * Held for the whole subscription. A bound reference keeps its fragment reachable for that
     * long.
     */
    private final b_2 callback;

    @Override
    public final void accept(Object t) {
        b_2 called = this.callback;
        Object result = t;
        // The function's return value is passed to k.a and otherwise discarded.
        k.a(called.a(result), "invoke(...)");
    }

    Function1Consumer(b_2 callback) {
        this.callback = callback;
    }
}
