package b.a.a.a;

import android.content.Context;

/** Stand-in for Fabric (shrunk name): {@code a(ctx, kits)} is Fabric.with, which starts the kits. */
public final class c_2 {
    private c_2() {
    }

    public static void a(Context context, i... kits) {
        for (i kit : kits) {
            kit.start(context);
        }
    }
}
