package c.d.a;

import kotlin.jvm.functions.Function1;

/** Shrunk name of kotlin.jvm.functions.Function1, which the Anko view factories return: {@code a(x)} is invoke. */
public interface b_2<P, R> extends Function1<P, R> {
    R a(P p);

    @Override
    default R invoke(P p) {
        return a(p);
    }
}
