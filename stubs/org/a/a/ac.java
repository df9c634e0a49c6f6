package org.a.a;

import android.content.Context;

import org.jetbrains.anko._ScrollView;

/** Replacement for Anko, written for this project: shrunk _ScrollView. */
public class ac extends _ScrollView {
    public ac(Context ctx) {
        super(ctx);
    }
}
