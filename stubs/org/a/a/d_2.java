package org.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

/** Replacement for Anko, written for this project: shrunk AlertBuilder over android.app.AlertDialog. */
public class d_2<D extends DialogInterface> {
    private final AlertDialog.Builder builder;

    public d_2(Context ctx) {
        builder = new AlertDialog.Builder(ctx);
    }

    /** message */
    public void a(CharSequence message) {
        builder.setMessage(message);
    }

    /** isCancelable */
    public void a(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    /** positiveButton(text resource, handler) */
    public void a(int textResource, Function1<? super DialogInterface, ?> onClicked) {
        builder.setPositiveButton(textResource, (dialog, which) -> onClicked.invoke(dialog));
    }

    /** positiveButton(text, handler) */
    public void a(String text, Function1<? super DialogInterface, ?> onClicked) {
        builder.setPositiveButton(text, (dialog, which) -> onClicked.invoke(dialog));
    }

    /** negativeButton(text, handler) */
    public void b(String text, Function1<? super DialogInterface, ?> onClicked) {
        builder.setNegativeButton(text, (dialog, which) -> onClicked.invoke(dialog));
    }

    /** show */
    @SuppressWarnings("unchecked")
    public D a() {
        return (D) builder.show();
    }
}
