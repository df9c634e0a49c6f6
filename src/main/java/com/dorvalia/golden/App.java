package com.dorvalia.golden;

import android.app.Application;

import b.a.a.a.c_2;
import b.a.a.a.i;

import com.crashlytics.android.a_2;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the one kit instance at process start, before any component of the app runs.
        c_2.a(this, new i[]{(i) new a_2()});
    }
}
