package org.jetbrains.anko;

import android.app.Activity;
import android.view.View;

/** Replacement for Anko, written for this project: builds a component as an activity's content. */
public final class AnkoContextKt {
    private AnkoContextKt() {
    }

    public static <T extends Activity> View setContentView(AnkoComponent<? super T> component, T activity) {
        return component.createView(AnkoContext.Companion.a(activity, activity, true));
    }
}
