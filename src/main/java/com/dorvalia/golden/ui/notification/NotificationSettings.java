/*
 * Contract for reading and writing the daily notification switch and time.
 */
package com.dorvalia.golden.ui.notification;

public interface NotificationSettings {
  void setTime(String time);
  void setNotificationEnabled(boolean status);
  boolean isNotificationEnabled();
  String getTime();
}
