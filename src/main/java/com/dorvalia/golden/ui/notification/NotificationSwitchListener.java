/*
 * Forwards every checked change of the notification switch to setNotificationEnabled on what
 * ui.b() returns, passing the switch's new checked state.
 */
package com.dorvalia.golden.ui.notification;

import android.widget.CompoundButton;

import org.a.a.h;

final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final NotificationUi notificationUi;
  final h<NotificationFragment> ui;

  NotificationSwitchListener(h<NotificationFragment> ui, NotificationUi notificationUi) {
    this.notificationUi = notificationUi;
    this.ui = ui;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    ui.b().setNotificationEnabled(b);
  }
}
