package org.jetbrains.anko.recyclerview.v7;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/** Replacement for Anko, written for this project: the RecyclerView that the factory builds. */
public class _RecyclerView extends RecyclerView {
    public _RecyclerView(Context ctx) {
        super(ctx);
    }
}
