package com.dorvalia.golden.ui.score;

import c.d.b.l;
import c.p;

import org.a.a.h;

/**
 * Click handler for the back button. It forwards the tap to the owning ScoreFragment.
 */
final class ScoreUiBackClick extends l implements c.d.a.a_2 {
    final h ui;
    final ScoreFragmentUi fragmentUi;

    ScoreUiBackClick(h ui, ScoreFragmentUi fragmentUi) {
        super(0);

        this.fragmentUi = fragmentUi;
        this.ui = ui;
    }

    @Override
    public Object a() {
        goBack();
        return p.a;
    }

    /**
     * This assumes that ui.b() is a ScoreFragment; any other owner throws ClassCastException.
     */
    public final void goBack() {
        ((ScoreFragment) ui.b()).goBack();
    }
}
