package b.b.d;

import io.reactivex.functions.Action;

/** Shrunk name of io.reactivex.functions.Action: {@code a()} is run. */
public interface a_2 extends Action {
    void a();

    @Override
    default void run() {
        a();
    }
}
