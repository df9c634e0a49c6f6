/*
 * A Function0 whose invoke does nothing and returns Unit. takePhoto passes its shared instance to
 * takePicture as the second callback.
 */
package com.dorvalia.golden.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IgnoreCameraErrorAction extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }

    IgnoreCameraErrorAction() {
        super(0);
    }

    public static final IgnoreCameraErrorAction instance = new IgnoreCameraErrorAction();
}
