package c.d.a;

import kotlin.jvm.functions.Function0;

/** Shrunk name of kotlin.jvm.functions.Function0: {@code a()} is invoke. */
public interface a_2<R> extends Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
