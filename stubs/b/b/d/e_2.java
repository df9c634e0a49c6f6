package b.b.d;

import io.reactivex.functions.Function;

/** Shrunk name of io.reactivex.functions.Function: {@code a(x)} is apply. */
public interface e_2<T, R> extends Function<T, R> {
    R a(T t);

    @Override
    default R apply(T t) {
        return a(t);
    }
}
