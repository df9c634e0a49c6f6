/*
 * Starts Crashlytics crash reporting through Fabric when the application process is created, after
 * the platform's own setup.
 */
package com.dorvalia.golden;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
    }
}
