package com.google.android.gms.ads;

/** Stand-in for AdMob's ad sizes, in dp; {@code c} is the 320x50 banner. */
public final class AdSize {
    public static final AdSize c = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
