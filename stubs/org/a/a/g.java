package org.a.a;

import android.view.View;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;

/** Replacement for Anko, written for this project: shrunk AnkoComponent, {@code a(ui)} builds the view. */
public interface g<T> extends AnkoComponent<T> {
    View a(h<T> ui);

    @Override
    @SuppressWarnings("unchecked")
    default View createView(AnkoContext<? extends T> ui) {
        return a((h<T>) (h) ui);
    }
}
