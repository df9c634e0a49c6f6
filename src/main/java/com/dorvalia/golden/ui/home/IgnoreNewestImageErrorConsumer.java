/*
 * Rx consumer that discards any Throwable. onResume uses it as the error handler when loading the
 * newest photo path.
 */
package com.dorvalia.golden.ui.home;

import io.reactivex.functions.Consumer;

final class IgnoreNewestImageErrorConsumer<T> implements Consumer<Throwable> {

    @Override public final void accept(Throwable x) {}
    public static final IgnoreNewestImageErrorConsumer instance = new IgnoreNewestImageErrorConsumer<>();
}
