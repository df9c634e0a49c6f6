package c;

import kotlin.Unit;

/** Shrunk name of kotlin.Unit: {@code p.a} is Unit.INSTANCE. */
public final class p {
    public static final Unit a = Unit.INSTANCE;

    private p() {
    }
}
