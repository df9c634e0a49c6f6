package com.dorvalia.golden.ui.home;

import c.d.a.a_2;
import c.d.b.l;
import c.p;

/**
 * Error action for takePicture. A failed capture leaves the screen unchanged and shows nothing.
 */
final class IgnoreCameraErrorAction extends l implements a_2 {
    @Override
    public Object a() {
        this.doNothing();
        return p.a;
    }

    public final void doNothing() {
    }

    IgnoreCameraErrorAction() {
        super(0);
    }

    public static final IgnoreCameraErrorAction instance = new IgnoreCameraErrorAction();
}
