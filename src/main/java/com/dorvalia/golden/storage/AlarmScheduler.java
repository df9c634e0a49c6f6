/*
 * Registers and removes one repeating daily wake-up broadcast to AlarmReceiver. Both methods build
 * the same PendingIntent (request code 1, same target), so cancelDailyAlarm matches the alarm that
 * scheduleDailyAlarm set. Changing either intent breaks cancellation.
 */
package com.dorvalia.golden.storage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorvalia.golden.ui.notification.AlarmReceiver;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * A scheduler for managing alarm.
 */
public final class AlarmScheduler {
  public static final AlarmScheduler INSTANCE = new AlarmScheduler();

  private AlarmScheduler() {
  }

  public final void scheduleDailyAlarm(final Context context, final Calendar calendar) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(calendar, "calendar");
    final Object systemService = context.getSystemService(Context.ALARM_SERVICE);
    // Null when the service is absent or is not an AlarmManager; then no alarm is set and no error
    // is raised.
    final AlarmManager alarmManager = (AlarmManager) (systemService instanceof AlarmManager ? systemService : null);
    // Calling again replaces the earlier alarm, since AlarmManager cancels any alarm with an equal
    // PendingIntent.
    final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1,
        new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (alarmManager != null) {
        // The first trigger is the calendar's time. If that time is already past, the alarm fires
        // soon and then repeats about every 24 hours.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
            AlarmManager.INTERVAL_DAY, pendingIntent);
      }
    } else {
      if (alarmManager != null) {
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
            AlarmManager.INTERVAL_DAY, pendingIntent);
      }
    }
  }

  public final void cancelDailyAlarm(final Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    final Object systemService = context.getSystemService(Context.ALARM_SERVICE);
    final AlarmManager alarmManager = (AlarmManager) (systemService instanceof AlarmManager ? systemService : null);
    final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1,
        new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
    if (alarmManager != null) {
      alarmManager.cancel (pendingIntent);
    }
  }
}
