/*
 * Configurer that puts the app's slide animation onto a fragment transaction. showNotifications
 * passes it to replaceFragment, which invokes it on the new transaction before queuing the replace
 * and committing. That order lets the animation apply to that replace.
 */
package com.dorvalia.golden.ui.main;

import android.support.v4.app.FragmentTransaction;

import com.dorvalia.golden.clicks.ContextUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MainActivity$SlideTransition extends Lambda implements Function1 {
    public static final MainActivity$SlideTransition instance = new MainActivity$SlideTransition();

    MainActivity$SlideTransition() {
        super(1);
    }

    @Override
    public Object invoke(Object fragmentTransaction) {
        configure((FragmentTransaction) fragmentTransaction);
        return Unit.INSTANCE;
    }

    public final void configure(FragmentTransaction fragmentTransaction) {
        Intrinsics.checkParameterIsNotNull(fragmentTransaction, "it");
        ContextUtilsKt.setSlideAnimation(fragmentTransaction);
    }
}
