/*
 * Zero-argument function that CropLayout attaches to the Next button. When invoked, it casts
 * ui.b() to CropFragment, runs submitCrop to hand over the cropped bitmap, and returns Unit.
 */
package com.dorvalia.golden.ui.crop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.a.a.h;

final class CropAction extends Lambda implements Function0 {
    final h ui;
    final CropLayout layout;

    @Override
    public Object invoke() {
        this.onCrop();
        return Unit.INSTANCE;
    }

    public final void onCrop() {
        ((CropFragment)this.ui.b()).submitCrop();
    }

    CropAction(h ui, CropLayout layout) {
        super(0);
        this.layout = layout;
        this.ui = ui;
    }
}
