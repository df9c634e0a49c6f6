package org.a.a.b;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import org.jetbrains.anko.AnkoContext;

/** Replacement for Anko, written for this project: the internals the view factories are used with. */
public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }

    /** The context of a ViewGroup or of an AnkoContext. */
    public Context a(ViewManager manager) {
        if (manager instanceof ViewGroup) {
            return ((ViewGroup) manager).getContext();
        }
        // Any other manager fails this cast here, while Anko throws an AnkoException naming it.
        return ((AnkoContext<?>) manager).getCtx();
    }

    /** The context wrapped in the given theme; 0 keeps it as it is. */
    public Context a(Context ctx, int theme) {
        return theme == 0 ? ctx : new ContextThemeWrapper(ctx, theme);
    }

    /** Adds the view to a ViewGroup, or hands it to an AnkoContext as its view. */
    public void a(ViewManager manager, View view) {
        if (manager instanceof ViewGroup) {
            ((ViewGroup) manager).addView(view);
        } else {
            manager.addView(view, null);
        }
    }
}
