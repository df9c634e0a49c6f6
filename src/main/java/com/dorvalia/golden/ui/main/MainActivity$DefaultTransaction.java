/*
 * Default configurer for a fragment transaction, used by replaceFragment$default when no
 * configurer is given. It only rejects a null transaction and sets no animation or other option,
 * so the replace that follows runs unanimated.
 */
package com.dorvalia.golden.ui.main;

import android.support.v4.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MainActivity$DefaultTransaction extends Lambda implements Function1 {
    public static final MainActivity$DefaultTransaction instance = new MainActivity$DefaultTransaction();

    MainActivity$DefaultTransaction() {
        super(1);
    }

    @Override
    public Object invoke(Object fragmentTransaction) {
        configure((FragmentTransaction) fragmentTransaction);
        return Unit.INSTANCE;
    }

    public final void configure(FragmentTransaction fragmentTransaction) {
        Intrinsics.checkParameterIsNotNull(fragmentTransaction, "it");
    }
}
