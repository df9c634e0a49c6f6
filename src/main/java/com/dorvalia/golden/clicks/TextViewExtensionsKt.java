/*
 * Applies one of three bundled font resources to a TextView, loading each with
 * ResourcesCompat.getFont from the view's own Context.
 */
package com.dorvalia.golden.clicks;

import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.TextView;

import com.dorvalia.golden.R;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewExtensionsKt {
    public static final void setBoldFont(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "$receiver");
        // getFont loads the font synchronously on the calling thread, which here is the thread
        // already touching the view.
        Typeface font = ResourcesCompat.getFont(textView.getContext(), R.font.venus_sb_bolext);
        textView.setTypeface(font);
    }

    public static final void setHeavyFont(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "$receiver");
        Typeface font = ResourcesCompat.getFont(textView.getContext(), R.font.neuzeit_sltstd_book_heavy);
        textView.setTypeface(font);
    }

    public static final void setMediumFont(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "$receiver");
        Typeface font = ResourcesCompat.getFont(textView.getContext(), R.font.venus_sb_medext);
        textView.setTypeface(font);
    }
}
