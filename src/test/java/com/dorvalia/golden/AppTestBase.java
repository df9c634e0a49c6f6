package com.dorvalia.golden;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalia.golden.storage.ClickThrottle;
import com.dorvalia.golden.ui.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the phone does and drives it: clicks, waits for work on other threads, finds
 * views. The model file is served by a local server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Size of the model file that the local server serves. */
    protected static final int MODEL_SIZE = 300_000;
    /**
     * Static: one server on one port serves every test in the JVM.
     */
    private static HttpServer server;
    /** How many of the next model requests the server answers with 404. */
    protected static final AtomicInteger notFound = new AtomicInteger();
    /** How many of the next model requests the server breaks off after the first kilobyte. */
    protected static final AtomicInteger cutShort = new AtomicInteger();

    protected Application app;
    protected MainActivity activity;

    @Before
    public void prepare() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The throttle's clock is the device's, which restarts with each test.
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Zeroed so the first click of a test, whose clock starts again near 0, is not dropped.
        lastClick.setLong(null, 0);
        notFound.set(0);
        // Both counters restart at zero each test; tests raise them to make failures happen.
        cutShort.set(0);
        startModelServer();
    }

    private static synchronized void startModelServer() throws IOException {
        if (server != null) {
            return;
        }
        // Port 0 lets the system pick a free port on loopback only.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/shape_predictor_68_face_landmarks.dat", exchange -> {
            // Counts down to zero, never below; a count of 2 gives two 404s, then normal answers.
            if (notFound.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // Bytes follow i * 31, so every request gets the same MODEL_SIZE bytes.
            byte[] model = new byte[MODEL_SIZE];
            for (int i = 0; i < model.length; i++) {
                model[i] = (byte) (i * 31);
            }
            // The full length is promised even when cut short, so the client sees 1024 of 300000
            // bytes and an early end.
            exchange.sendResponseHeaders(200, model.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(model, 0, cutShort.getAndUpdate(n -> Math.max(0, n - 1)) > 0 ? 1024 : model.length);
            }
        });
        server.start();
        System.setProperty("golden.model.baseUrl", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    protected File modelFile() {
        return new File(app.getFilesDir(), "shape_predictor_68_face_landmarks.dat");
    }

    protected void putModel() throws IOException {
        try (FileOutputStream out = new FileOutputStream(modelFile())) {
            // Sixteen zero bytes, so the file exists with a size other than MODEL_SIZE.
            out.write(new byte[16]);
        }
    }

    /** A start after the first one, so the tutorial is skipped. */
    protected void markStartedBefore() {
        // The flag lives in preferences named "com.bumptech.glide"; commit writes it before start
        // reads it.
        app.getSharedPreferences("com.bumptech.glide", 0).edit().putBoolean("key_first_open_app", false).commit();
    }

    protected void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    protected MainActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainActivity.class.getName());
        // setup runs create, start and resume, and makes the activity visible.
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        idle();
        return activity;
    }

    /** A later start, waiting out the splash screen until the camera screen shows. */
    protected MainActivity startOnCamera() {
        markStartedBefore();
        start();
        // Two seconds of looper time covers the 1500 ms splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the device's time run on the main thread until the condition holds, giving other
     * threads time to post.
     */
    protected void waitFor(String what, BooleanSupplier condition) {
        // Twenty seconds of real time; each round runs 50 ms of looper time, then sleeps 20 ms for
        // other threads.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainActivityContainer);
    }

    protected void waitForScreen(Class<? extends Fragment> screen) {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(shown()));
    }

    /** A tap after the click throttle's window has passed. */
    protected void click(View view) {
        // Advances the looper clock a second first, so throttles of up to 1000 ms pass; longer
        // ones would still drop the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    protected <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        T found = search(root, type, test);
        if (found == null) {
            fail("no " + type.getSimpleName() + " found");
        }
        return found;
    }

    protected TextView text(View root, String text) {
        // contentEquals also matches styled text that is not a String.
        return find(root, TextView.class, view -> view.isShown() && text.contentEquals(view.getText()));
    }

    protected View screen() {
        return activity.getWindow().getDecorView();
    }

    private static <T extends View> T search(View view, Class<T> type, Predicate<T> test) {
        // Depth first, a parent before its children, children in order; the first match wins.
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = search(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A made photo: an upright skin-coloured oval (the face) on a blue background, or just the background. */
    protected static Bitmap madePhoto(boolean withFace) {
        // The oval is 180 by 270 pixels, centred near (200, 195) in the 400 by 400 picture.
        return madePhoto(withFace ? new RectF(110, 60, 290, 330) : null);
    }

    /** A made photo with the face oval in the given bounds (none when null). */
    protected static Bitmap madePhoto(RectF face) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 90, 200));
        if (face != null) {
            Paint skin = new Paint();
            // Opaque skin colour, with alpha FF.
            skin.setColor(0xFFE0AC69);
            canvas.drawOval(face, skin);
        }
        return bitmap;
    }

    protected static File save(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 is lossy, so colours read back are close to those drawn but need
            // not be equal.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
