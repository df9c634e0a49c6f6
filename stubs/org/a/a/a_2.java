package org.a.a;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** Replacement for Anko, written for this project: factories for a vertical layout and a horizontal progress bar. */
public final class a_2 {
    public static final a_2 a_5 = new a_2();

    private final c.d.a.b_2<Context, z> verticalLayout = ctx -> {
        z layout = new z(ctx);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    };
    private final c.d.a.b_2<Context, ProgressBar> horizontalProgressBar =
            ctx -> new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);

    private a_2() {
    }

    public c.d.a.b_2<Context, z> a() {
        return verticalLayout;
    }

    public c.d.a.b_2<Context, ProgressBar> b() {
        return horizontalProgressBar;
    }
}
