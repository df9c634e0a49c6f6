/*
 * Zero-argument click callback for the menu icon over the preview: invoke() casts ui2.b() to
 * HomeFragment and calls showMainMenu, then returns Unit.
 */
package com.dorvalia.golden.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.a.a.h;

final class MenuClickAction extends Lambda
    implements Function0 {
  MenuClickAction(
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
    onMenuClicked();
    return Unit.INSTANCE;
  }

  /**
   * Reads ui2 where the other callbacks read ui; HomeUi passes the same object for both, so the
   * same fragment is reached.
   */
  public final void onMenuClicked() {
    ((HomeFragment) ui2.b()).showMainMenu();
  }

  final int previewHeight;

  final int controlsHeight;

  final HomeUi homeUi;

  final h ui;

  final h ui2;
}
