package com.dorvalia.golden;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;


import java.time.Duration;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reaches the drawer from the camera screen's menu button and clicks its rows. */
public abstract class DrawerTestBase extends AppTestBase {

    protected ImageView menuButton() {
        // The visible image made from the menu drawable.
        return find(screen(), ImageView.class,
                view -> view.isShown() && shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.ic_menu);
    }

    protected DrawerLayout drawer() {
        return find(screen(), DrawerLayout.class, view -> true);
    }

    protected void openDrawer() {
        startOnCamera();
        click(menuButton());
        frames();
        assertTrue(drawer().isDrawerOpen(GravityCompat.END));
    }

    /**
     * Lets a second of device time run, drawing the screen each frame as the window does: the
     * drawer slides in its draw pass.
     */
    protected void frames() {
        // One bitmap is reused for every frame; only the drawing matters, not its pixels.
        Bitmap frame = Bitmap.createBitmap(screen().getWidth(), screen().getHeight(), Bitmap.Config.ARGB_8888);
        // 60 frames of 16 ms, 960 ms in all.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen().draw(new Canvas(frame));
        }
    }

    protected void clickRow(int title) {
        clickRow(screen(), app.getString(title));
    }

    /** Clicks the row (the nearest clickable parent) that shows the text. */
    protected void clickRow(View root, String title) {
        View row = text(root, title);
        // Climbs to the nearest ancestor with a click listener. Reaching the top without one fails
        // on the cast or on null.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        click(row);
    }
}
