package org.a.a;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** Replacement for Anko, written for this project: factories for plain views. */
public final class b_2 {
    public static final b_2 a_5 = new b_2();

    private final c.d.a.b_2<Context, View> view = View::new;
    private final c.d.a.b_2<Context, Button> button = Button::new;
    private final c.d.a.b_2<Context, ImageView> imageView = ImageView::new;
    private final c.d.a.b_2<Context, TextView> textView = TextView::new;

    private b_2() {
    }

    public c.d.a.b_2<Context, View> a() {
        return view;
    }

    public c.d.a.b_2<Context, Button> b() {
        return button;
    }

    public c.d.a.b_2<Context, ImageView> c() {
        return imageView;
    }

    public c.d.a.b_2<Context, TextView> d() {
        return textView;
    }
}
