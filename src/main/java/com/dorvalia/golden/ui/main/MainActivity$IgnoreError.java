/*
 * Error consumer that drops any Throwable it receives; downloadFileIfNeeded passes it as the error
 * handler of the setting-change stream.
 */
package com.dorvalia.golden.ui.main;

import io.reactivex.functions.Consumer;

final class MainActivity$IgnoreError<T> implements Consumer<Throwable> {
    public static final MainActivity$IgnoreError instance = new MainActivity$IgnoreError<>();

    MainActivity$IgnoreError() {}

    @Override
    public final void accept(Throwable error) {
    }
}
