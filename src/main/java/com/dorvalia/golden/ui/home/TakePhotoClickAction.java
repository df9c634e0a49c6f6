/*
 * Zero-argument click callback for the take-photo view in the bordered circle: invoke() casts
 * ui.b() to HomeFragment and calls onTakePhotoClick, then returns Unit.
 */
package com.dorvalia.golden.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.a.a.h;

final class TakePhotoClickAction extends Lambda
    implements Function0 {
  TakePhotoClickAction(
      h $this_verticalLayout,
      int $previewHeight,
      int $controlsHeight,
      HomeUi $receiver,
      h $this_with) {
    // The 0 passed up is the callback's arity, matching Function0.
    super(0);
    previewHeight = $previewHeight;
    controlsHeight = $controlsHeight;
    homeUi = $receiver;
    ui = $this_verticalLayout;
    ui2 = $this_with;
  }

  /**
   * Runs the click and returns Unit.INSTANCE as the callback's required result.
   */
  @Override
  public Object invoke() {
    onTakePhotoClicked();
    return Unit.INSTANCE;
  }

  public final void onTakePhotoClicked() {
    ((HomeFragment) ui.b()).onTakePhotoClick();
  }

  /**
   * The two heights hold the values HomeUi computed for the layout that created this callback.
   */
  final int previewHeight;

  final int controlsHeight;

  final HomeUi homeUi;

  final h ui;

  final h ui2;
}
