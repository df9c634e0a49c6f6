package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for Fabric: {@code with(ctx, kits)} starts the kits. */
public final class Fabric {
    private Fabric() {
    }

    /**
     * Each call here starts the kits again and returns nothing, while Fabric sets up only once and
     * returns its instance.
     */
    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.start(context);
        }
    }
}
