/*
 * Forwards the back button's click to the fragment: invoke calls goBack, which casts ui.b() to
 * ScoreFragment, calls its goBack and returns Unit; the cast throws ClassCastException otherwise.
 */
package com.dorvalia.golden.ui.score;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.a.a.h;

final class ScoreUiBackClick extends Lambda implements Function0 {
    final h ui;
    final ScoreFragmentUi fragmentUi;

    ScoreUiBackClick(h ui, ScoreFragmentUi fragmentUi) {
        super(0);

        this.fragmentUi = fragmentUi;
        this.ui = ui;
    }

    @Override
    public Object invoke() {
        goBack();
        return Unit.INSTANCE;
    }

    public final void goBack() {
        ((ScoreFragment) ui.b()).goBack();
    }
}
