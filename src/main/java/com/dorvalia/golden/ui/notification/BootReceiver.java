/*
 * On BOOT_COMPLETED, and only when notifications are enabled, rebuilds the daily alarm from the
 * stored H:MM notification time and hands it to AlarmScheduler.
 */
package com.dorvalia.golden.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvalia.golden.face.FaceImageManager;
import com.dorvalia.golden.storage.AlarmScheduler;

import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") && (new FaceImageManager(context)).isNotificationEnabled()) {
            // The stored time must hold a colon-separated hour and minute. Without a colon, get(1)
            // throws, and non-digits make parseInt throw.
            List timeParts = StringsKt.split((CharSequence) (new FaceImageManager(context)).getNotificationTime(),
                    new String[]{":"}, false, 0);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Fields 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE; seconds and milliseconds keep
            // their current values.
            calendar.set(11, Integer.parseInt((String) timeParts.get(0)));
            calendar.set(12, Integer.parseInt((String) timeParts.get(1)));
            // A time already past today moves to tomorrow, since field 5 is Calendar.DATE. With
            // 8:05 stored and 9:00 now, the alarm is set for 8:05 the next day.
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(5, 1);
            }

            Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance().a\u2026      }\n                }");
            AlarmScheduler.INSTANCE.scheduleDailyAlarm(context, calendar);
        }
    }
}
