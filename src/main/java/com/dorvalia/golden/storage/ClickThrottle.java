/*
 * Drops actions that arrive within a window after the last accepted one. One static timestamp is
 * shared by all callers, so any accepted action blocks every other.
 */
package com.dorvalia.golden.storage;

import android.os.SystemClock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickThrottle {
  public static final ClickThrottle INSTANCE = new ClickThrottle();
  private static long lastClickTime = 0;

  private ClickThrottle() {
  }

  public final void runThrottled(final int timeMillis, final Function0<Unit> action) {
    Intrinsics.checkParameterIsNotNull(action, "action");
    // Example: last run at 1000 ms, now 1250 ms, window 300: 250 is not above 300, so the action
    // is skipped.
    if (Math.abs(SystemClock.elapsedRealtime() - lastClickTime) > timeMillis) {
      action.invoke();
      lastClickTime = SystemClock.elapsedRealtime();
    }
  }

  public final void runThrottled(final Function0<Unit> action) {
    Intrinsics.checkParameterIsNotNull(action, "action");
    runThrottled(300, action);
  }
}
