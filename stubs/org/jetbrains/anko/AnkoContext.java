package org.jetbrains.anko;

import android.content.Context;
import android.view.View;
import android.view.ViewManager;

/** Replacement for Anko, written for this project: the context a component builds its views in. */
public interface AnkoContext<T> extends ViewManager {
    Companion Companion = new Companion();

    Context getCtx();

    T getOwner();

    View getView();

    static <T> AnkoContext<T> create(Context ctx, T owner) {
        return Companion.a(ctx, owner, false);
    }

    /** Like create, but a later top-level view replaces the one held instead of failing. */
    static <T> AnkoContext<T> createReusable(Context ctx, T owner) {
        return new AnkoContextImpl<>(ctx, owner, false, true);
    }

    final class Companion {
        Companion() {
        }

        /** create(ctx, owner, setContentView) */
        public <T> AnkoContext<T> a(Context ctx, T owner, boolean setContentView) {
            return new AnkoContextImpl<>(ctx, owner, setContentView, false);
        }
    }
}
