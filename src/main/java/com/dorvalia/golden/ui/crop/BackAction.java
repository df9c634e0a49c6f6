/*
 * Zero-argument function that CropLayout attaches to the toolbar's back button. When invoked, it
 * casts ui.b() to CropFragment, calls goBack, and returns Unit.
 */
package com.dorvalia.golden.ui.crop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.a.a.h;

final class BackAction extends Lambda implements Function0 {
    final h ui;
    final CropLayout layout;

    @Override
    public Object invoke() {
        this.onBack();
        return Unit.INSTANCE;
    }

    public final void onBack() {
        ((CropFragment)this.ui.b()).goBack();
    }

    BackAction(h ui, CropLayout layout) {
        super(0);
        this.layout = layout;
        this.ui = ui;
    }
}
