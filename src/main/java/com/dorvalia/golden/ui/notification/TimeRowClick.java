package com.dorvalia.golden.ui.notification;

import c.d.b.l;
import c.p;

import org.a.a.h;

/**
 * A no-argument click callback for the time row. It asks the fragment to show the time picker.
 */
final class TimeRowClick extends l implements c.d.a.a_2 {
  final NotificationUi notificationUi;
  final h<NotificationFragment> ui;

  TimeRowClick(h<NotificationFragment> ui, NotificationUi notificationUi) {
    super(0);
    this.notificationUi = notificationUi;
    this.ui = ui;
  }

  @Override public Object a() {
    onClick();
    return p.a;
  }

  public final void onClick() {
    ui.b().showTimePicker();
  }
}
