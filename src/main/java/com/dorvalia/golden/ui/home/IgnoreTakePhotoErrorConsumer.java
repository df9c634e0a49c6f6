package com.dorvalia.golden.ui.home;

import b.b.d.d_2;

/**
 * Drops a failed photo save, so neither the crop screen nor a message appears.
 */
final class IgnoreTakePhotoErrorConsumer<T> implements d_2<Throwable> {

    @Override public final void a(Throwable x) {}
	public static final IgnoreTakePhotoErrorConsumer instance = new IgnoreTakePhotoErrorConsumer<>();
}
