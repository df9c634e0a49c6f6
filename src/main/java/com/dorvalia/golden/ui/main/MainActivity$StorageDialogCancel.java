/*
 * No-op cancel action for the storage permission settings dialog; running it does nothing and
 * returns Unit, so dismissing the dialog leaves the permission as it was.
 */
package com.dorvalia.golden.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MainActivity$StorageDialogCancel extends Lambda implements Function0 {
    public static final MainActivity$StorageDialogCancel instance = new MainActivity$StorageDialogCancel();

    MainActivity$StorageDialogCancel() {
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
