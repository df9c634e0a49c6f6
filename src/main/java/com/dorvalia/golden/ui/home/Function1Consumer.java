package com.dorvalia.golden.ui.home;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx consumer.
final class Function1Consumer implements Consumer {
    /**
     * Held for the whole subscription. A bound reference keeps its fragment reachable for that
     * long.
     */
    private final Function1 callback;

    @Override
    public final void accept(Object t) {
        Function1 called = this.callback;
        Object result = t;
        // The function's return value is passed to Intrinsics' null check and otherwise discarded.
        Intrinsics.checkExpressionValueIsNotNull(called.invoke(result), "invoke(...)");
    }

    Function1Consumer(Function1 callback) {
        this.callback = callback;
    }
}
