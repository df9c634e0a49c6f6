package org.jetbrains.anko;

import android.view.View;

/** Replacement for Anko, written for this project: a piece of UI built in code for an owner. */
public interface AnkoComponent<T> {
    View createView(AnkoContext<? extends T> ui);
}
