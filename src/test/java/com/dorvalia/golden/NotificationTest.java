/*
 * Tests of the notification screen's switch and time, checked against the alarms held by
 * Robolectric's AlarmManager. They also cover the reminder posted when that alarm fires and the
 * re-arming that follows BOOT_COMPLETED. The settings are read from key_status_notification and
 * key_time_notification in the "com.bumptech.glide" preferences. The single test runs in a fixed
 * order, and each step starts from the state the one before left: on at 8:00, off, on, a new time,
 * a fired alarm, then two reboots.
 */
package com.dorvalia.golden;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.SwitchCompat;

import com.dorvalia.golden.ui.main.MainActivity;
import com.dorvalia.golden.ui.notification.NotificationFragment;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification screen, the reminder AlarmReceiver posts and BootReceiver's re-arming. */
public class NotificationTest extends DrawerTestBase {

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The one daily alarm, next at hour:minute. */
    private ShadowAlarmManager.ScheduledAlarm assertAlarmAt(int hour, int minute) {
        // Requires exactly one alarm, repeating daily, whose trigger in the default time zone has
        // the given hour and minute and still lies ahead of now. For example, at 22:00 a 21:05
        // reminder must be due the next day.
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, time.get(Calendar.MINUTE));
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        return alarm;
    }

    private void reboot() {
        // Sends the boot broadcast to the app's receivers. idle() then lets the main looper handle
        // it before the next check.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
    }

    @Test
    public void switchAndTimeSetTheReminderWhichIsPostedAndReArmedAfterReboot() {
        SharedPreferences prefs = app.getSharedPreferences("com.bumptech.glide", 0);
        openDrawer();
        clickRow(R.string.settingFragmentRecyclerViewItemNotification);
        waitForScreen(NotificationFragment.class);
        SwitchCompat toggle = find(screen(), SwitchCompat.class, view -> view.isShown());
        // The switch starts on, showing 8:00, and one alarm is already set.
        assertTrue(toggle.isChecked());
        text(screen(), "On");
        text(screen(), "8:00");
        assertAlarmAt(8, 0);

        click(toggle);
        // The flag is read with the opposite default, so the assert also fails if the key is
        // absent.
        assertFalse(prefs.getBoolean("key_status_notification", true));
        text(screen(), "Off");
        // Switching off cancels the alarm.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        click(toggle);
        assertTrue(prefs.getBoolean("key_status_notification", false));
        assertAlarmAt(8, 0);

        clickRow(R.string.notification_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime puts 21:05 in the dialog, and the positive button applies it.
        picker.updateTime(21, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The time is stored as the text "21:05", with the minute padded to two digits.
        assertEquals("21:05", prefs.getString("key_time_notification", null));
        text(screen(), "21:05");
        ShadowAlarmManager.ScheduledAlarm alarm = assertAlarmAt(21, 5);

        // The alarm goes off: AlarmReceiver posts the reminder, which opens the app.
        alarms().fireAlarm(alarm);
        idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        assertEquals(app.getString(R.string.notification_title), reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.notification_message), reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The reminder's PendingIntent wraps an intent for MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // A reboot loses the alarm; BootReceiver sets it again at the stored time, unless switched off.
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        reboot();
        assertAlarmAt(21, 5);
        // Switched off, so the next reboot must leave no alarm at all.
        click(toggle);
        reboot();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }
}
