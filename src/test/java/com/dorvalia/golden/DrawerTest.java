/*
 * Tests of the drawer opened from the camera screen's menu button. They check its header and rows,
 * and the language dialog that stores a choice and recreates the activity once Choose is pressed.
 * They also check the share, rate and feedback rows and the intents they start. Each test reaches
 * the drawer through DrawerTestBase. frames() follows every menu click because the drawer moves
 * only while the screen is drawn.
 */
package com.dorvalia.golden;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorvalia.golden.ui.home.HomeFragment;
import com.dorvalia.golden.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer from the camera screen's menu button, the language, share, rate and feedback rows. */
public class DrawerTest extends DrawerTestBase {

    @Test
    public void menuButtonOpensTheDrawerWithHeaderAndRows() {
        startOnCamera();
        assertFalse(drawer().isDrawerOpen(GravityCompat.END));
        click(menuButton());
        // Runs a second of drawn frames so the slide has finished before isDrawerOpen is read.
        frames();
        assertTrue(drawer().isDrawerOpen(GravityCompat.END));
        RecyclerView list = find(drawer(), RecyclerView.class, view -> true);
        // The header's icon is found by the resource it was created from, the launcher mipmap.
        find(list, ImageView.class, view -> view.isShown()
                && shadowOf(view.getDrawable()).getCreatedFromResId() == R.mipmap.ic_launcher);
        text(list, "Golden");
        text(list, "Version 1.0");
        text(list, "Language");
        // The Language row names the current language by its display name, English at the start.
        text(list, new Locale("en").getDisplayLanguage());
        text(list, "Notification");
        text(list, "Share");
        text(list, "Rate us");
        text(list, "Feedback");

        click(menuButton());
        frames();
        assertFalse(drawer().isDrawerOpen(GravityCompat.END));
    }

    @Test
    public void chosenLanguageIsStoredAppliedAndTheScreenRebuilt() {
        openDrawer();
        // Records each activity created from here on. This shows that the choice rebuilds the
        // screen exactly once, and only after Choose.
        List<Activity> created = new ArrayList<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle state) { created.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        clickRow(R.string.settingFragmentRecyclerViewItemLanguage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View list = dialog.getWindow().getDecorView();
        text(list, "Languages");
        for (String key : new String[]{"en", "es", "fr"}) {
            text(list, new Locale(key).getDisplayLanguage());
        }

        // The pick waits for the Choose button.
        clickRow(list, new Locale("es").getDisplayLanguage());
        assertTrue(created.isEmpty());
        click(text(list, "Choose"));

        // The choice is stored under key_language in the preferences file named
        // "com.bumptech.glide", opened with mode 0.
        assertEquals("es", app.getSharedPreferences("com.bumptech.glide", 0).getString("key_language", null));
        assertEquals(1, created.size());
        MainActivity rebuilt = (MainActivity) created.get(0);
        // The rebuilt activity is a new instance, not the old one restarted.
        assertNotSame(activity, rebuilt);
        // The new activity's configuration has Spanish as its first locale.
        assertEquals("es", rebuilt.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The rebuilt screen keeps the drawer open, its rows in Spanish, the Language row naming
        // the stored language.
        activity = rebuilt;
        waitForScreen(HomeFragment.class);
        assertTrue(drawer().isDrawerOpen(GravityCompat.END));
        text(screen(), new Locale("es").getDisplayLanguage());
        text(screen(), "Idioma");
        text(screen(), "Compartir");
    }

    /** An app on the device that opens the link. */
    private void handles(String link) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // A made-up viewer activity for a VIEW intent on exactly this link, so the package manager
        // resolves only links registered this way.
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "viewer.Open";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), info);
    }

    @Test
    public void shareRateAndFeedbackStartTheirIntents() {
        openDrawer();
        clickRow(R.string.settingFragmentRecyclerViewItemShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.dorvalia.golden", share.getStringExtra(Intent.EXTRA_TEXT));

        // No store app: the web page.
        shadowOf(app).checkActivities(true);
        handles("http://play.google.com/store/apps/details?id=com.dorvalia.golden");
        // Only the web link is registered, so the rate row opens it.
        clickRow(R.string.settingFragmentRecyclerViewItemRate);
        assertEquals("http://play.google.com/store/apps/details?id=com.dorvalia.golden",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // With a store app: the market link.
        handles("market://details?id=com.dorvalia.golden");
        // With the market link also resolvable, the rate row opens the market link instead.
        clickRow(R.string.settingFragmentRecyclerViewItemRate);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.dorvalia.golden", market.getDataString());
        // Turned off again so the feedback chooser below can start without a registered handler.
        shadowOf(app).checkActivities(false);

        clickRow(R.string.settingFragmentRecyclerViewItemFeedback);
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Feedback goes through a chooser that wraps a SENDTO intent with a mailto Uri, whose
        // scheme-specific part is the mail address.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@example.com", mail.getData().getSchemeSpecificPart());
    }
}
