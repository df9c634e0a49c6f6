/*
 * A shared one-argument function that takes a Bitmap, only checks it is not null and returns Unit;
 * FaceRatioAnalyzer uses it as its default result callback.
 */
package com.dorvalia.golden.ui.scan;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpBitmapCallback extends Lambda implements Function1 {
    public static final NoOpBitmapCallback INSTANCE = new NoOpBitmapCallback();

    NoOpBitmapCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // A value that is not a Bitmap fails the cast, and null is rejected by accept.
        this.accept((Bitmap) value);
        return Unit.INSTANCE;
    }

    public final void accept( Bitmap it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }
}
