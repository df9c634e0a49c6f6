/*
 * Singleton one-argument function that CropFragment.submitCrop passes to
 * MainActivity.replaceFragment. When invoked, it casts its argument to FragmentTransaction,
 * applies setSlideAnimation to that transaction, and returns Unit.
 */
package com.dorvalia.golden.ui.crop;

import android.support.v4.app.FragmentTransaction;

import com.dorvalia.golden.clicks.ContextUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TransactionConfig extends Lambda implements Function1 {
    public static final TransactionConfig INSTANCE = new TransactionConfig();

    @Override
    public Object invoke(Object p1){
        this.configure((FragmentTransaction)p1);
        return Unit.INSTANCE;
    }

    public final void configure(FragmentTransaction transaction) {
        // A null transaction throws here, reported under the parameter name "it", before any
        // animation is set.
        Intrinsics.checkParameterIsNotNull(transaction, "it");
        ContextUtilsKt.setSlideAnimation(transaction);
    }

    TransactionConfig() {
        super(1);
    }
}
