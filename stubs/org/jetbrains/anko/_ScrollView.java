package org.jetbrains.anko;

import android.content.Context;
import android.widget.ScrollView;

/** Replacement for Anko, written for this project: the ScrollView that the layout factories build. */
public class _ScrollView extends ScrollView {
    public _ScrollView(Context ctx) {
        super(ctx);
    }
}
