package com.crashlytics.android;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Crashlytics kit: records uncaught crashes locally, in
 * files/crashes.txt of the app, then hands them on to the handler that was there before.
 */
public class Crashlytics extends Kit {
    @Override
    protected void start(Context context) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A later start in the same process replaces the earlier recorder instead of chaining it.
        if (previous instanceof Recorder) {
            previous = ((Recorder) previous).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Recorder(new File(context.getFilesDir(), "crashes.txt"), previous));
    }

    private static final class Recorder implements Thread.UncaughtExceptionHandler {
        private final File file;
        private final Thread.UncaughtExceptionHandler previous;

        Recorder(File file, Thread.UncaughtExceptionHandler previous) {
            this.file = file;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
                out.println(new Date() + " in thread " + thread.getName());
                error.printStackTrace(out);
            } catch (IOException ignored) {
                // The crash still goes on to the previous handler below.
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }
    }
}
