/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept invokes the function, then passes its
 * result to checkExpressionValueIsNotNull.
 */
package com.dorvalia.golden.ui.scan;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
    private final Function1 action;

    FunctionConsumer(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object t) {
        Intrinsics.checkExpressionValueIsNotNull(action.invoke(t), "invoke(...)");
    }
}
