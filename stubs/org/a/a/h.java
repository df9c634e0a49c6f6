package org.a.a;

import android.content.Context;
import android.view.View;

import org.jetbrains.anko.AnkoContext;

/** Replacement for Anko, written for this project: shrunk AnkoContext, a() ctx, b() owner, c() view. */
public interface h<T> extends AnkoContext<T> {
    h.a_2 a = new h.a_2();

    default Context a() {
        return getCtx();
    }

    default T b() {
        return getOwner();
    }

    default View c() {
        return getView();
    }

    /** The companion; mask bit 4 means setContentView was left out (false). */
    final class a_2 {
        a_2() {
        }

        public static <T> h<T> a(a_2 companion, Context ctx, T owner, boolean setContentView, int mask, Object marker) {
            if ((mask & 4) != 0) {
                setContentView = false;
            }
            return (h<T>) AnkoContext.Companion.a(ctx, owner, setContentView);
        }
    }
}
