/*
 * A Function0 whose invoke does nothing and returns Unit. Its one shared instance is passed to
 * showConfirmDialog by HomeFragment.
 */
package com.dorvalia.golden.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DoNothingAction extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }

    DoNothingAction() {
        super(0);
    }

    public static final DoNothingAction instance = new DoNothingAction();
}
