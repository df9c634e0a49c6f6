/*
 * A FrameLayout that, when the remote flag allows ads, adds a standard-size AdMob banner as its
 * child and requests an ad at construction. Its own visibility then follows the ad's events:
 * hidden after a load failure, and shown on load, open, close or leaving the app.
 */
package com.dorvalia.golden.ui.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorvalia.golden.storage.AdRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * A banner view that displays AdMob banner ads
 */
public final class AdBannerView extends FrameLayout {
  public AdBannerView(final Context context) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    // Runs during construction, so shouldHideAds and its fetch happen once per created view.
    loadAd(context);
  }

  /**
   * The banner is built only when shouldHideAds() returns false. Otherwise the view stays empty.
   */
  private void loadAd(final Context context) {
    if (!AdRemoteConfig.INSTANCE.shouldHideAds()) {
      final AdView adView = new AdView(context);
      adView.setAdSize(AdSize.BANNER);
      adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
      addView(adView);
      final AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
      adView.setAdListener(new AdListener() {
        @Override public void onAdLoaded() {
          super.onAdLoaded();
          setVisibility(VISIBLE);
        }

        @Override public void onAdFailedToLoad(final int errorCode) {
          super.onAdFailedToLoad(errorCode);
          // GONE removes the whole container from layout, so a failed banner takes no space.
          setVisibility(GONE);
        }

        @Override public void onAdOpened() {
          super.onAdOpened();
          setVisibility(VISIBLE);
        }

        @Override public void onAdClosed() {
          super.onAdClosed();
          setVisibility(VISIBLE);
        }

        @Override public void onAdLeftApplication() {
          super.onAdLeftApplication();
          setVisibility(VISIBLE);
        }
      });
    }
  }
}
