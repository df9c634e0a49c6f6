package com.dorvalia.golden.ui.notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.a.a.h;

/**
 * A no-argument click callback for the time row. It asks the fragment to show the time picker.
 */
final class TimeRowClick extends Lambda implements Function0 {
  final NotificationUi notificationUi;
  final h<NotificationFragment> ui;

  TimeRowClick(h<NotificationFragment> ui, NotificationUi notificationUi) {
    super(0);
    this.notificationUi = notificationUi;
    this.ui = ui;
  }

  @Override public Object invoke() {
    onClick();
    return Unit.INSTANCE;
  }

  public final void onClick() {
    ui.b().showTimePicker();
  }
}
