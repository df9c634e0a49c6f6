package com.dorvalia.golden.ui.scan;

import c.d.b.k;

import io.reactivex.functions.Consumer;

/**
 * Adapts a function into a consumer: it calls the function and checks that the result is not null.
 */
final class FunctionConsumer implements Consumer {
    private final c.d.a.b_2 action;

    FunctionConsumer(c.d.a.b_2 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object t) {
        k.a(action.a(t), "invoke(...)");
    }
}
