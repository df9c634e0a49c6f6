package com.dorvalia.golden.ui.home;

import c.d.a.a_2;
import c.d.b.l;
import c.p;

/**
 * Cancel action of the permission dialog. Running it changes nothing.
 */
final class DoNothingAction extends l implements a_2 {
    @Override
    public Object a() {
        this.doNothing();
        return p.a;
    }

    public final void doNothing() {
    }

    DoNothingAction() {
        super(0);
    }

    public static final DoNothingAction instance = new DoNothingAction();
}
