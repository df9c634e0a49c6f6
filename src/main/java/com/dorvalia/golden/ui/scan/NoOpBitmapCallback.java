package com.dorvalia.golden.ui.scan;

import android.graphics.Bitmap;

import c.d.b.k;
import c.d.b.l;
import c.p;

/**
 * This is the default result callback, which checks that its argument is present and otherwise
 * does nothing.
 */
final class NoOpBitmapCallback extends l implements c.d.a.b_2 {
    public static final NoOpBitmapCallback INSTANCE = new NoOpBitmapCallback();

    NoOpBitmapCallback() {
        super(1);
    }

    @Override
    public Object a(Object value) {
        this.accept((Bitmap) value);
        return p.a;
    }

    public final void accept( Bitmap it) {
        k.b(it, "it");
    }
}
