package com.dorvalia.golden.ui.notification;

import c.d.b.l;
import c.p;

import org.a.a.h;

/**
 * A no-argument click callback for the toolbar back button. The 0 passed to super is its arity.
 */
final class NotificationRowClick extends l implements c.d.a.a_2 {
  final NotificationUi notificationUi;
  final h<NotificationFragment> ui;

  NotificationRowClick(h<NotificationFragment> ui, NotificationUi notificationUi) {
    super(0);
    this.notificationUi = notificationUi;
    this.ui = ui;
  }

  /**
   * Runs the click handler and returns the library's unit value.
   */
  @Override public Object a() {
    onClick();
    return p.a;
  }

  public final void onClick() {
    ui.b().goBack();
  }
}
