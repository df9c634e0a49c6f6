package com.dorvalia.golden.ui.crop;

import c.d.a.a_2;
import c.d.b.l;
import c.p;

import org.a.a.h;

/**
 * Click handler for the next button; it tracks the click and hands the cropped bitmap to the scan
 * step.
 */
final class CropAction extends l implements a_2 {
    final h ui;
    final CropLayout layout;

    @Override
    public Object a() {
        this.onCrop();
        return p.a;
    }

    /**
     * The UI owner must be a CropFragment; submitCrop does nothing when the host is not a
     * MainActivity.
     */
    public final void onCrop() {
        ((CropFragment)this.ui.b()).submitCrop();
    }

    CropAction(h ui, CropLayout layout) {
        super(0);
        this.layout = layout;
        this.ui = ui;
    }
}
