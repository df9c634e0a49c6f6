package b.b.d;

import io.reactivex.functions.Consumer;

/** Shrunk name of io.reactivex.functions.Consumer: {@code a(x)} is accept. */
public interface d_2<T> extends Consumer<T> {
    void a(T t);

    @Override
    default void accept(T t) {
        a(t);
    }
}
