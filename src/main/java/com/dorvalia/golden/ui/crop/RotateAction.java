package com.dorvalia.golden.ui.crop;

import c.d.a.a_2;
import c.d.b.l;
import c.p;

import org.a.a.h;

/**
 * Click handler for the rotate button; each press turns the image by 90 degrees.
 */
final class RotateAction extends l implements a_2 {
    final h ui;
    final CropLayout layout;

    @Override
    public Object a() {
        this.onRotate();
        return p.a;
    }

    /**
     * The UI owner must be a CropFragment or this cast throws.
     */
    public final void onRotate() {
        ((CropFragment)this.ui.b()).rotateImage();
    }

    RotateAction(h ui, CropLayout layout) {
        super(0);
        this.layout = layout;
        this.ui = ui;
    }
}
