/*
 * Zero-argument function that CropLayout attaches to the toolbar's rotate button. When invoked, it
 * casts ui.b() to CropFragment, calls rotateImage to turn the image 90 degrees, and returns Unit.
 */
package com.dorvalia.golden.ui.crop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.a.a.h;

final class RotateAction extends Lambda implements Function0 {
    final h ui;
    final CropLayout layout;

    @Override
    public Object invoke() {
        this.onRotate();
        return Unit.INSTANCE;
    }

    public final void onRotate() {
        ((CropFragment)this.ui.b()).rotateImage();
    }

    RotateAction(h ui, CropLayout layout) {
        super(0);
        this.layout = layout;
        this.ui = ui;
    }
}
