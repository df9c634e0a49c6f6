package com.dorvalia.golden.ui.home;

import b.b.d.d_2;

/**
 * Drops a failed newest-photo lookup, so the thumbnail stays as it was.
 */
final class IgnoreNewestImageErrorConsumer<T> implements d_2<Throwable> {

    @Override public final void a(Throwable x) {}
    public static final IgnoreNewestImageErrorConsumer instance = new IgnoreNewestImageErrorConsumer<>();
}
