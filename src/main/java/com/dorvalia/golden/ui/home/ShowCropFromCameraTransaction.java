/*
 * A Function1 that applies ContextUtilsKt.setSlideAnimation to the FragmentTransaction it
 * receives. cropPhoto passes the shared instance to MainActivity.replaceFragment when showing
 * CropFragment for a captured photo. invoke casts its argument, so anything else throws
 * ClassCastException.
 */
package com.dorvalia.golden.ui.home;

import android.support.v4.app.FragmentTransaction;

import com.dorvalia.golden.clicks.ContextUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShowCropFromCameraTransaction extends Lambda implements Function1 {
    public final void applyTransaction(FragmentTransaction it) {
        // A null transaction fails this check before the animation is set.
        Intrinsics.checkParameterIsNotNull(it, "it");
        ContextUtilsKt.setSlideAnimation(it);
    }

    @Override
    public Object invoke(Object p1) {
        this.applyTransaction((FragmentTransaction)p1);
        return Unit.INSTANCE;
    }

    ShowCropFromCameraTransaction() {
        super(1);
    }

    public static final ShowCropFromCameraTransaction instance = new ShowCropFromCameraTransaction();
}
