package org.a.a;

import android.content.Context;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

/** Replacement for Anko, written for this project: alert(ctx, init). */
public final class f_2 {
    private f_2() {
    }

    /** An alert builder that init has configured; the caller shows it. */
    public static d_2<DialogInterface> a(Context ctx, Function1<? super d_2<DialogInterface>, ?> init) {
        d_2<DialogInterface> builder = new d_2<>(ctx);
        init.invoke(builder);
        return builder;
    }
}
