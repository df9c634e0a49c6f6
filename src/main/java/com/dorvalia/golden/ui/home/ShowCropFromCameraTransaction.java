package com.dorvalia.golden.ui.home;

import android.support.v4.app.FragmentTransaction;

import c.d.a.b_2;
import c.d.b.k;
import c.d.b.l;
import c.p;

import com.dorvalia.golden.clicks.ContextUtilsKt;

/**
 * Stateless, so one shared instance serves every show. Adds the slide animation to the transaction
 * that opens the crop screen after a camera shot.
 */
final class ShowCropFromCameraTransaction extends l implements b_2 {
    public final void applyTransaction(FragmentTransaction it) {
        k.b(it, "it");
        ContextUtilsKt.setSlideAnimation(it);
    }

    @Override
    public Object a(Object p1) {
        this.applyTransaction((FragmentTransaction)p1);
        return p.a;
    }

    ShowCropFromCameraTransaction() {
        super(1);
    }

    public static final ShowCropFromCameraTransaction instance = new ShowCropFromCameraTransaction();
}
