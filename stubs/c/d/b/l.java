package c.d.b;

import kotlin.jvm.internal.Lambda;

/** Shrunk name of kotlin.jvm.internal.Lambda; the constructor takes the arity. */
public abstract class l<R> extends Lambda<R> {
    public l(int arity) {
        super(arity);
    }
}
