/*
 * Checks the language index kept by the main presenter, the shared click throttle, and when the
 * daily reminder alarm is set, both after a boot and from the notification screen. atNoon pins the
 * device clock to the host's and picks a zone where that instant is local noon, so hoursToTheAlarm
 * yields whole hours from noon. restoreZone runs after each test and puts back the default zone
 * that atNoon replaced.
 */
package com.dorvalia.golden;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.SwitchCompat;

import com.dorvalia.golden.face.FaceImageManager;
import com.dorvalia.golden.face.download.data.DownloadRepository;
import com.dorvalia.golden.storage.ClickThrottle;
import com.dorvalia.golden.ui.main.MainPresenter;
import com.dorvalia.golden.ui.notification.BootReceiver;
import com.dorvalia.golden.ui.notification.NotificationFragment;

import java.time.Duration;
import java.time.Instant;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the settings rest on: the language index, the click throttle and the reminder's next time. */
public class SettingsRulesTest extends DrawerTestBase {
    private static final long HOUR = 3_600_000;
    private final TimeZone zone = TimeZone.getDefault();
    private long now;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Sets the device's clock to the host's, in a zone where it is now noon. */
    private void atNoon() {
        // The zone offset is noon minus the UTC time of day. If now is 15:00 UTC, the offset is -3
        // hours and local time is 12:00. The offset always lies in (-12 h, 12 h].
        now = Instant.now().toEpochMilli();
        SystemClock.setCurrentTimeMillis(now);
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * HOUR - now % (24 * HOUR)), "Noon"));
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private long hoursToTheAlarm() {
        // Rounding to the nearest hour absorbs any milliseconds between now and the scheduled
        // trigger.
        return Math.round((alarms().peekNextScheduledAlarm().triggerAtTime - now) / (double) HOUR);
    }

    @Test
    public void theStoredLanguageGivesTheSelectedIndex() {
        MainPresenter presenter = new MainPresenter(new FaceImageManager(app), new DownloadRepository());
        // With nothing stored the index is 0. Selecting 2 stores "fr", and a stored key missing
        // from the list falls back to 0.
        assertEquals(0, presenter.getSelectedIndex());
        presenter.selectOption(2);
        assertEquals("fr", presenter.getOptionName(2));
        assertEquals(2, presenter.getSelectedIndex());
        // A stored key not in the list: the first.
        new FaceImageManager(app).setLanguage("xx");
        assertEquals(0, presenter.getSelectedIndex());
    }

    @Test
    public void theThrottleRunsTheFirstDropsWithinTheWindowAndRunsAfterIt() {
        int[] runs = new int[2];
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // up for a while, as a device is
        // The first call runs. A second call exactly 300 ms later is dropped, so the window
        // includes its last millisecond, and one more millisecond lets a call run.
        ClickThrottle.INSTANCE.runThrottled(300, () -> { runs[0]++; return Unit.INSTANCE; });
        // One throttle for every caller: another action within 300 ms is dropped too.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        ClickThrottle.INSTANCE.runThrottled(300, () -> { runs[1]++; return Unit.INSTANCE; });
        assertEquals(1, runs[0]);
        assertEquals(0, runs[1]);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        ClickThrottle.INSTANCE.runThrottled(300, () -> { runs[1]++; return Unit.INSTANCE; });
        assertEquals(1, runs[1]);
    }

    @Test
    public void afterABootTheReminderIsSetForItsNextTime() {
        atNoon();
        FaceImageManager settings = new FaceImageManager(app);
        // Another action, or the reminder switched off: no alarm.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        settings.setNotificationStatus(false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(alarms().peekNextScheduledAlarm());

        settings.setNotificationStatus(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // 8:00 has passed: tomorrow.
        assertEquals(20, hoursToTheAlarm());
        settings.setNotificationTime("16:00");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(4, hoursToTheAlarm());
    }

    private void pickTime(int hour) {
        // Opens the picker from the time row, sets the given hour with minute 0, and confirms it.
        click(NotificationFragment.getUi((NotificationFragment) shown()).getRlTime());
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 0);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void switchOffAndOn() {
        SwitchCompat toggle = NotificationFragment.getUi((NotificationFragment) shown()).getSwitchCompat();
        // Two clicks switch the reminder off and then on, after which the alarm must again point
        // at the stored time.
        click(toggle);
        click(toggle);
    }

    @Test
    public void aPickedTimeAndTheSwitchSetTheReminderForItsNextTime() {
        atNoon();
        openDrawer();
        clickRow(R.string.settingFragmentRecyclerViewItemNotification);

        // 9:00 has passed: tomorrow; 15:00 is later today.
        pickTime(9);
        // From noon, 9:00 tomorrow is 21 hours away, and 15:00 today is 3 hours away.
        assertEquals(21, hoursToTheAlarm());
        switchOffAndOn();
        assertEquals(21, hoursToTheAlarm());
        pickTime(15);
        assertEquals(3, hoursToTheAlarm());
        switchOffAndOn();
        assertEquals(3, hoursToTheAlarm());
    }
}
