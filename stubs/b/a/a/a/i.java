package b.a.a.a;

import android.content.Context;

/** Stand-in for a Fabric kit (shrunk name of Fabric's Kit): {@link c_2#a} starts each kit it is given. */
public abstract class i {
    protected abstract void start(Context context);
}
