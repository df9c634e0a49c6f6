package com.dorvalia.golden.ui.home;

import c.d.b.l;
import c.p;

import org.a.a.h;

/**
 * Click callback for the top-right menu button; opens the fragment's main menu.
 */
final class MenuClickAction extends l
    implements c.d.a.a_2 {
  MenuClickAction(
      h $this_verticalLayout,
      int $previewHeight,
      int $controlsHeight,
      HomeUi $receiver,
      h $this_with) {
    super(0);
    previewHeight = $previewHeight;
    controlsHeight = $controlsHeight;
    homeUi = $receiver;
    ui = $this_verticalLayout;
    ui2 = $this_with;
  }

  /**
   * Runs the click and returns p.a as the callback's required result.
   */
  @Override
  public Object a() {
    onMenuClicked();
    return p.a;
  }

  /**
   * Reads the owner from ui2, not ui; both are passed the same value in HomeUi.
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
