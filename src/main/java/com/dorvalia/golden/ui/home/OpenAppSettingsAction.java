package com.dorvalia.golden.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import c.d.a.a_2;
import c.d.b.k;
import c.d.b.l;
import c.p;

/**
 * Confirm action of the permission dialog. It opens the system app-details page for this package.
 */
final class OpenAppSettingsAction extends l implements a_2 {
    @Override
    public Object a() {
        this.openSettings();
        return p.a;
    }

    public final void openSettings() {
        FragmentActivity activity = this.$activity;
        k.a(activity, "it");
        String pkg = activity.getPackageName();
        k.a(pkg, "it.packageName");
        // Started through the fragment, so the fragment must still be attached when the user
        // confirms.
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
