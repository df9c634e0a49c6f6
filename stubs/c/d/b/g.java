package c.d.b;

/** Shrunk name of kotlin.jvm.internal.DefaultConstructorMarker, only ever passed as null. */
public final class g {
    private g() {
    }
}
