/*
 * Checks the launch flow through the base class's helpers. A first start shows a five-page
 * tutorial whose Next button leads to the home screen, clears the first-open flag and schedules a
 * daily reminder at 8:00. A start after markStartedBefore shows the splash with the app name
 * before home. On permissions, storage is asked with code 1002, then, once refused, the camera
 * with code 1001. After a refusal and a restart, a dialog is expected whose settings button opens
 * the app's system settings page.
 */
package com.dorvalia.golden;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.dorvalia.golden.ui.home.HomeFragment;
import com.dorvalia.golden.ui.splash.SplashFragment;
import com.dorvalia.golden.ui.tutorial.TutorialFragment;

import java.util.Calendar;

import me.relex.circleindicator.CircleIndicator;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first start, later starts and the permission requests. */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartWalksTheTutorialToTheCameraAndSetsTheReminder() {
        start();
        assertTrue(shown() instanceof TutorialFragment);
        // With an always-true filter, the type alone picks the view.
        ViewPager pager = find(screen(), ViewPager.class, view -> true);
        assertEquals(5, pager.getAdapter().getCount());
        // The indicator holds one child view per page, so five children match the adapter's five
        // pages.
        assertEquals(5, find(screen(), CircleIndicator.class, view -> true).getChildCount());
        text(screen(), app.getString(R.string.tutorial_1_title));
        text(screen(), app.getString(R.string.tutorial_1_description));

        // The button is found by its label, so a change to the next string still finds it.
        Button next = find(screen(), Button.class, view -> view.getText().toString().equals(app.getString(R.string.next)));
        // Pages are counted from 0: the click that reaches page 2 leaves the pager at item 1, so
        // four clicks end at item 4, the fifth page, whose title is checked next.
        for (int page = 2; page <= 5; page++) {
            click(next);
            assertEquals(page - 1, pager.getCurrentItem());
        }
        text(screen(), app.getString(R.string.tutorial_5_title));
        // A click on the last page leaves the tutorial rather than turning the page.
        click(next);
        waitForScreen(HomeFragment.class);

        // The flag lives in the preferences file named "com.bumptech.glide"; with a default of
        // true, the check fails both when the flag is missing and when it is still true.
        assertFalse(app.getSharedPreferences("com.bumptech.glide", 0).getBoolean("key_first_open_app", true));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Calendar time = Calendar.getInstance();
        // Reading the trigger time into a Calendar checks the local hour and minute, not UTC.
        time.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals(8, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, time.get(Calendar.MINUTE));
        // The alarm must repeat once a day, not fire only once.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().interval);
    }

    @Test
    public void laterStartShowsTheSplashThenTheCamera() {
        // Runs before start(), so what it sets is already present when the activity launches.
        markStartedBefore();
        start();
        assertTrue(shown() instanceof SplashFragment);
        text(screen(), app.getString(R.string.app_name));
        waitForScreen(HomeFragment.class);
    }

    @Test
    public void storageIsAskedFirstThenTheCamera() {
        start();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // This code is passed back unchanged below to answer the request.
        assertEquals(1002, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Refused: the camera is asked next.
        activity.onRequestPermissionsResult(1002, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The refusal must trigger a new request, so the last request now is the camera's.
        request = shadow.getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
    }

    @Test
    public void aRefusalAskedAboutBeforeLeadsToTheAppSettings() {
        start();
        // Robolectric shows no permission dialog, so the refusal is delivered by hand; the
        // activity is then finished before the second start.
        activity.onRequestPermissionsResult(1002, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        activity.finish();

        // Asked before and refused: the system won't ask again, so the app offers its settings page.
        start();
        // getLatestDialog gives null when no dialog was shown, hence the null check before the
        // click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        click(text(dialog.getWindow().getDecorView(), app.getString(R.string.alertDialogSettings)));
        // The settings button must start an intent with the app details settings action.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
