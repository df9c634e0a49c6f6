/*
 * A Function0 that opens the system app-details settings screen for the host activity's package,
 * started from the fragment. showPermissionSettingsDialog creates one for each dialog and passes
 * it to showConfirmDialog as the second callback.
 */
package com.dorvalia.golden.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OpenAppSettingsAction extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        this.openSettings();
        return Unit.INSTANCE;
    }

    public final void openSettings() {
        FragmentActivity activity = this.$activity;
        Intrinsics.checkExpressionValueIsNotNull(activity, "it");
        String pkg = activity.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(pkg, "it.packageName");
        // The data URI is "package:" followed by the package name, which is how the settings
        // action knows which app to show.
        this.$fragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + pkg)));
    }

    final FragmentActivity $activity;
    final HomeFragment $fragment;

    OpenAppSettingsAction(FragmentActivity activity, HomeFragment fragment, String title) {
        super(0);
        this.$activity = activity;
        this.$fragment = fragment;
        this.title = title;
    }

    final String title;
}
