/*
 * Forwards the see-more button's click: invoke calls seeMoreResults, which casts ui.b() to
 * ScoreFragment, calls its seeMoreResults and returns Unit; any other type there throws
 * ClassCastException.
 */
package com.dorvalia.golden.ui.score;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.a.a.h;

final class ScoreUiMoreClick extends Lambda implements Function0 {
    final h ui;
    final ScoreFragmentUi fragmentUi;

    ScoreUiMoreClick(h ui, ScoreFragmentUi fragmentUi) {
        super(0);

        this.fragmentUi = fragmentUi;
        this.ui = ui;
    }

    @Override
    public Object invoke() {
        seeMoreResults();
        return Unit.INSTANCE;
    }

    public final void seeMoreResults() {
        ((ScoreFragment) ui.b()).seeMoreResults();
    }
}
