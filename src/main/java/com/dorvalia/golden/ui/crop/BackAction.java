package com.dorvalia.golden.ui.crop;

import c.d.a.a_2;
import c.d.b.l;
import c.p;

import org.a.a.h;

/**
 * Click handler for the toolbar back button; it expects the UI owner to be a CropFragment.
 */
final class BackAction extends l implements a_2 {
    final h ui;
    final CropLayout layout;

    @Override
    public Object a() {
        this.onBack();
        return p.a;
    }

    /**
     * The cast fails if the layout was built for any owner other than a CropFragment.
     */
    public final void onBack() {
        ((CropFragment)this.ui.b()).goBack();
    }

    BackAction(h ui, CropLayout layout) {
        super(0);
        this.layout = layout;
        this.ui = ui;
    }
}
