/*
 * Discards any Throwable. takePhoto uses it as the error handler for saving a captured photo.
 */
package com.dorvalia.golden.ui.home;

import io.reactivex.functions.Consumer;

final class IgnoreTakePhotoErrorConsumer<T> implements Consumer<Throwable> {

    @Override public final void accept(Throwable x) {}
	public static final IgnoreTakePhotoErrorConsumer instance = new IgnoreTakePhotoErrorConsumer<>();
}
