package com.dorvalia.golden;

import com.dorvalia.golden.ui.ads.AdBannerView;
import com.dorvalia.golden.ui.notification.NotificationFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Crash reporting set up at start; the banner shown as the remote-config defaults say. */
public class AdsTest extends DrawerTestBase {

    @Test
    public void crashReportingIsSetUpAtStartAndTheNotificationScreenShowsTheBanner() {
        openDrawer();
        // Crash reporting counts as set up when the default uncaught-exception handler comes from
        // that package.
        assertEquals("com.crashlytics.android", Thread.getDefaultUncaughtExceptionHandler().getClass().getPackage().getName());

        clickRow(R.string.settingFragmentRecyclerViewItemNotification);
        waitForScreen(NotificationFragment.class);
        // key_hide_ad is false in res/xml/default_remote_config.xml: the banner is loaded.
        text(find(screen(), AdBannerView.class, view -> view.isShown()), "Ad");
    }
}
