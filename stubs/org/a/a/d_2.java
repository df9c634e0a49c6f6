package org.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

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
    public void a(int textResource, c.d.a.b_2<? super DialogInterface, ?> onClicked) {
        builder.setPositiveButton(textResource, (dialog, which) -> onClicked.a(dialog));
    }

    /** positiveButton(text, handler) */
    public void a(String text, c.d.a.b_2<? super DialogInterface, ?> onClicked) {
        builder.setPositiveButton(text, (dialog, which) -> onClicked.a(dialog));
    }

    /** negativeButton(text, handler) */
    public void b(String text, c.d.a.b_2<? super DialogInterface, ?> onClicked) {
        builder.setNegativeButton(text, (dialog, which) -> onClicked.a(dialog));
    }

    /** show */
    @SuppressWarnings("unchecked")
    public D a() {
        return (D) builder.show();
    }
}
