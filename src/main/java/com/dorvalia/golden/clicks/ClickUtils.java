package com.dorvalia.golden.clicks;

import android.view.View;

import com.dorvalia.golden.storage.ClickThrottle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click helper shared by every screen: a click runs the action through ClickThrottle, so taps
 * closer together than timeMillis are dropped.
 */
public final class ClickUtils {

    private ClickUtils() {
    }

    /**
     * Every view shares the one ClickThrottle.INSTANCE, so a tap on one button inside timeMillis
     * of a tap on another is also dropped.
     */
    public static final void setThrottledClick(View view, final int timeMillis, final Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(view, "$receiver");
        Intrinsics.checkParameterIsNotNull(action, "action");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                ClickThrottle.INSTANCE.runThrottled(timeMillis, action);
            }
        });
    }
}
