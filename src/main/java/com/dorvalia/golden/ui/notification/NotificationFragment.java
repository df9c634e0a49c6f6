/*
 * Shows and edits the daily notification setting, an on/off switch plus a time shown as H:MM.
 * onCreateView creates the NotificationUi and a LocalNotificationSettings over FaceImageManager,
 * and onViewCreated then copies the saved state into the widgets. Every other method relies on ui
 * and viewModel having been set there first. setNotificationEnabled(true) or a picked time cancels
 * the daily alarm and schedules a new one at the next occurrence of that time, moving to tomorrow
 * if it has passed today. Turning the setting off cancels the alarm and disables the time row. The
 * time lives both in viewModel and in the tvTime text, which setNotificationEnabled reads back.
 */
package com.dorvalia.golden.ui.notification;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dorvalia.golden.R;
import com.dorvalia.golden.face.FaceImageManager;
import com.dorvalia.golden.storage.AlarmScheduler;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.a.a.h;
import org.a.a.m;
import org.a.a.o;

public final class NotificationFragment extends Fragment {

    /**
     * Created in onCreateView; every read checks for null first, so early use throws the
     * uninitialized-property error rather than a NullPointerException.
     */
    private NotificationUi ui;
    private NotificationSettings viewModel;
    private HashMap viewCache;
    public static final NotificationFragment.Companion Companion = new NotificationFragment.Companion(null);

    /**
     * These static accessors let the anonymous time-set listener reach viewModel and ui. Each
     * throws the uninitialized-property error if onCreateView has not run.
     */
    public static final NotificationSettings getViewModel(NotificationFragment fragment) {
        NotificationSettings settings = fragment.viewModel;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        return settings;
    }

    /**
     * Same pattern for ui, which the listener uses to update tvTime.
     */
    public static final NotificationUi getUi(NotificationFragment fragment) {
        NotificationUi notificationUi = fragment.ui;
        if (notificationUi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ui");
        }

        return notificationUi;
    }

    /**
     * Does nothing when the fragment has no activity, since getActivity then returns null.
     */
    public final void goBack() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Persists the new state first, then updates the alarm and the widgets. The two branches only
     * choose which label resource to use, and it is applied once at the end.
     */
    public final void setNotificationEnabled(boolean isChecked) {
        NotificationSettings settings = this.viewModel;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        settings.setNotificationEnabled(isChecked);
        TextView notificationView;
        int value;
        if (isChecked) {
            FragmentActivity activity = this.getActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
            // Cancels before scheduling, then derives the new trigger from the tvTime text, which
            // must be in H:MM form.
            AlarmScheduler.INSTANCE.cancelDailyAlarm((Context) activity);
            NotificationUi notificationUi = this.ui;
            if (notificationUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }

            List timeParts = StringsKt.split((CharSequence) notificationUi.getTvTime().getText().toString(), new String[]{":"}, false, 0);
            Calendar triggerTime = Calendar.getInstance();
            triggerTime.setTimeInMillis(System.currentTimeMillis());
            // Fields 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE, and field 5 below is
            // Calendar.DATE. Example: the text 21:30 gives 21:30 tomorrow at 22:00, and 21:30
            // today at 20:00.
            triggerTime.set(11, Integer.parseInt((String) timeParts.get(0)));
            triggerTime.set(12, Integer.parseInt((String) timeParts.get(1)));
            if (triggerTime.before(Calendar.getInstance())) {
                triggerTime.add(5, 1);
            }

            Intrinsics.checkExpressionValueIsNotNull(triggerTime, "Calendar.getInstance().a\u2026          }\n            }");
            FragmentActivity schedulingActivity = this.getActivity();
            Intrinsics.checkExpressionValueIsNotNull(schedulingActivity, "activity");
            AlarmScheduler.INSTANCE.scheduleDailyAlarm((Context) schedulingActivity, triggerTime);
            NotificationUi timeUi = this.ui;
            if (timeUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }

            // The time row is enabled only while notifications are on; the title styling and the
            // label follow the same state.
            timeUi.getRlTime().setEnabled(true);
            NotificationUi titleUi = this.ui;
            if (titleUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }

            o.a(titleUi.getTvTitleTime(), -16777216);
            NotificationUi labelUi = this.ui;
            if (labelUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }

            notificationView = labelUi.getTvNotification();
            value = R.string.notification_on;
        } else {
            NotificationUi timeUi = this.ui;
            if (timeUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }

            // Turning off disables the time row and cancels the alarm, but leaves tvTime and the
            // saved time as they are. Turning back on therefore schedules from the same shown
            // time.
            timeUi.getRlTime().setEnabled(false);
            FragmentActivity activity = this.getActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
            AlarmScheduler.INSTANCE.cancelDailyAlarm((Context) activity);
            NotificationUi titleUi = this.ui;
            if (titleUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }

            m.a(titleUi.getTvTitleTime(), R.color.grey);
            NotificationUi labelUi = this.ui;
            if (labelUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }

            notificationView = labelUi.getTvNotification();
            value = R.string.notification_off;
        }

        // Applied after both branches, so the label is set once from whichever resource id was
        // chosen.
        notificationView.setText((CharSequence) this.getString(value));
    }

    /**
     * Opens a 24-hour TimePickerDialog that starts at the current clock time, not at the saved
     * notification time.
     */
    public final void showTimePicker() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(11);
        int minute = c.get(12);
        FragmentActivity activity = this.getActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        Context context = (Context) activity;
        TimePickerDialog.OnTimeSetListener listener = (TimePickerDialog.OnTimeSetListener) (new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker picker, int hours, int minutes) {
                // Builds the H:MM text. The hour is never padded and the minute gets a leading
                // zero below 10, so 7 and 5 give 7:05, and 14 and 30 give 14:30, the form the
                // colon split later expects.
                String startHour = String.valueOf(hours) + ":";
                String startMinute = startHour + minutes;
                if (minutes < 10) {
                    startMinute = startHour + "0" + minutes;
                }

                // Saves the text and shows it, then computes the next occurrence the same way as
                // setNotificationEnabled and replaces the alarm by cancelling before scheduling.
                NotificationFragment.getViewModel(NotificationFragment.this).setTime(startMinute);
                NotificationFragment.getUi(NotificationFragment.this).getTvTime().setText((CharSequence) startMinute);
                Calendar triggerTime = Calendar.getInstance();
                triggerTime.setTimeInMillis(System.currentTimeMillis());
                triggerTime.set(11, hours);
                triggerTime.set(12, minutes);
                if (triggerTime.before(Calendar.getInstance())) {
                    triggerTime.add(5, 1);
                }

                Intrinsics.checkExpressionValueIsNotNull(triggerTime, "Calendar.getInstance().a\u2026          }\n            }");
                FragmentActivity cancelActivity = NotificationFragment.this.getActivity();
                Intrinsics.checkExpressionValueIsNotNull(cancelActivity, "activity");
                AlarmScheduler.INSTANCE.cancelDailyAlarm((Context) cancelActivity);
                FragmentActivity scheduleActivity = NotificationFragment.this.getActivity();
                Intrinsics.checkExpressionValueIsNotNull(scheduleActivity, "activity");
                AlarmScheduler.INSTANCE.scheduleDailyAlarm((Context) scheduleActivity, triggerTime);
            }
        });
        (new TimePickerDialog(context, listener, hour, minute, true)).show();
    }

    /**
     * Called from onDestroyView; a null cache is skipped.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        this.ui = new NotificationUi();
        Object companion = FaceImageManager.Companion;
        FragmentActivity activity = this.getActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        Context context = (Context) activity;
        FaceImageManager localRepository = new FaceImageManager(context);
        this.viewModel = (NotificationSettings) (new LocalNotificationSettings(localRepository));
        NotificationUi notificationUi = this.ui;
        if (notificationUi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ui");
        }

        h.a_2 contextFactory = h.a;
        FragmentActivity uiActivity = this.getActivity();
        Intrinsics.checkExpressionValueIsNotNull(uiActivity, "activity");
        return notificationUi.a(h.a_2.a(contextFactory, (Context) uiActivity, this, false, 4, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        NotificationSettings settings = this.viewModel;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // The title styling follows the saved enabled flag, with the same two calls as in
        // setNotificationEnabled.
        if (settings.isNotificationEnabled()) {
            NotificationUi titleUi = this.ui;
            if (titleUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }

            o.a(titleUi.getTvTitleTime(), -16777216);
        } else {
            NotificationUi titleUi = this.ui;
            if (titleUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }

            m.a(titleUi.getTvTitleTime(), R.color.grey);
        }

        NotificationUi layoutUi = this.ui;
        if (layoutUi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ui");
        }

        RelativeLayout timeLayout = layoutUi.getRlTime();
        NotificationSettings layoutSettings = this.viewModel;
        if (layoutSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        timeLayout.setEnabled(layoutSettings.isNotificationEnabled());
        NotificationUi timeUi = this.ui;
        if (timeUi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ui");
        }

        TextView timeView = timeUi.getTvTime();
        NotificationSettings timeSettings = this.viewModel;
        if (timeSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        timeView.setText((CharSequence) timeSettings.getTime());
        NotificationUi switchUi = this.ui;
        if (switchUi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ui");
        }

        SwitchCompat switchCompat = switchUi.getSwitchCompat();
        NotificationSettings switchSettings = this.viewModel;
        if (switchSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        switchCompat.setChecked(switchSettings.isNotificationEnabled());
    }

    /**
     * Factory holder. newInstance returns a fragment with no arguments, and the marker constructor
     * only forwards to the private one.
     */
    public static final class Companion {
        public final NotificationFragment newInstance() {
            return new NotificationFragment();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
