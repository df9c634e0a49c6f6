package org.jetbrains.anko;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.a.a.h;

/** Replacement for Anko, written for this project: holds the one top-level view built in it. */
public class AnkoContextImpl<T> implements h<T> {
    private final Context ctx;
    private final T owner;
    private final boolean setContentView;
    private final boolean reusable;
    private View view;

    public AnkoContextImpl(Context ctx, T owner, boolean setContentView, boolean reusable) {
        this.ctx = ctx;
        this.owner = owner;
        this.setContentView = setContentView;
        this.reusable = reusable;
    }

    @Override
    public Context getCtx() {
        return ctx;
    }

    @Override
    public T getOwner() {
        return owner;
    }

    @Override
    public View getView() {
        return view;
    }

    /** Keeps the view; with setContentView the context must be the activity that shows it. */
    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        if (this.view != null && !reusable) {
            throw new IllegalStateException("View is already set: " + this.view);
        }
        this.view = view;
        // With setContentView on and a context that is not an Activity, this cast throws
        // ClassCastException, unlike Anko, which throws IllegalStateException.
        if (setContentView) {
            ((Activity) ctx).setContentView(view);
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeView(View view) {
        throw new UnsupportedOperationException();
    }
}
