/*
 * No-op cancel action for the camera permission settings dialog; running it does nothing and
 * returns Unit, so dismissing the dialog leaves the permission as it was.
 */
package com.dorvalia.golden.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MainActivity$CameraDialogCancel extends Lambda implements Function0 {
    public static final MainActivity$CameraDialogCancel instance = new MainActivity$CameraDialogCancel();

    MainActivity$CameraDialogCancel() {
        super(0);
    }

    @Override
    public Object invoke() {
        onCancel();
        return Unit.INSTANCE;
    }

    public final void onCancel() {
    }
}
