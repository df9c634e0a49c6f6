/*
 * Zero-argument Kotlin function that does nothing and returns Unit; InterstitialAdManager uses it
 * as its initial close callback.
 */
package com.dorvalia.golden.ui.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DoNothingAction extends Lambda implements Function0 {
  public static final DoNothingAction INSTANCE = new DoNothingAction();

  DoNothingAction() {
    super(0);
  }

  public final void doNothing() {
  }

  @Override public Object invoke() {
    doNothing();
    return Unit.INSTANCE;
  }
}
