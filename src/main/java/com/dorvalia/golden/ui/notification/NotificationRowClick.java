/*
 * Kotlin Function0 lambda used as the toolbar back button's throttled click action: invoke runs
 * onClick, which calls goBack on what ui.b() returns, then yields Unit.
 */
package com.dorvalia.golden.ui.notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.a.a.h;

final class NotificationRowClick extends Lambda implements Function0 {
  final NotificationUi notificationUi;
  final h<NotificationFragment> ui;

  NotificationRowClick(h<NotificationFragment> ui, NotificationUi notificationUi) {
    // Arity 0 matches Function0, whose invoke takes no arguments.
    super(0);
    this.notificationUi = notificationUi;
    this.ui = ui;
  }

  @Override public Object invoke() {
    onClick();
    return Unit.INSTANCE;
  }

  public final void onClick() {
    ui.b().goBack();
  }
}
