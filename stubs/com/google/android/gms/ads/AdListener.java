package com.google.android.gms.ads;

/** Stand-in for AdMob's ad listener: {@code a()} loaded, {@code b()} opened, {@code c()} closed, {@code d()} left the app. */
public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
