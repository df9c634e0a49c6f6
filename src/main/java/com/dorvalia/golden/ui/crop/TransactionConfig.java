package com.dorvalia.golden.ui.crop;

import android.support.v4.app.FragmentTransaction;

import c.d.a.b_2;
import c.d.b.k;
import c.d.b.l;
import c.p;

import com.dorvalia.golden.clicks.ContextUtilsKt;

/**
 * Zero-argument-free callback that applies the slide animation to a fragment transaction; a single
 * shared instance is enough because it holds no state.
 */
final class TransactionConfig extends l implements b_2 {
    public static final TransactionConfig INSTANCE = new TransactionConfig();

    @Override
    public Object a(Object p1){
        this.configure((FragmentTransaction)p1);
        return p.a;
    }

    public final void configure(FragmentTransaction transaction) {
        k.b(transaction, "it");
        ContextUtilsKt.setSlideAnimation(transaction);
    }

    TransactionConfig() {
        super(1);
    }
}
