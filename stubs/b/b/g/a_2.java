package b.b.g;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Shrunk name of io.reactivex.schedulers.Schedulers: {@code a()} is io(). */
public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        return Schedulers.io();
    }
}
