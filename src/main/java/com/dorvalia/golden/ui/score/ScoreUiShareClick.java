package com.dorvalia.golden.ui.score;

import c.d.b.l;
import c.p;

import org.a.a.h;

/**
 * Click handler for the share button. It forwards the tap to the owning ScoreFragment.
 */
final class ScoreUiShareClick extends l implements c.d.a.a_2 {
    final h ui;
    final ScoreFragmentUi fragmentUi;

    ScoreUiShareClick(h ui, ScoreFragmentUi fragmentUi) {
        super(0);

        this.fragmentUi = fragmentUi;
        this.ui = ui;
    }

    @Override
    public Object a() {
        shareImage();
        return p.a;
    }

    /**
     * This assumes that ui.b() is a ScoreFragment; any other owner throws ClassCastException.
     */
    public final void shareImage() {
        ((ScoreFragment) ui.b()).shareImage();
    }
}
