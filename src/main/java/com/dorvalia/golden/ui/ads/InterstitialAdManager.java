/*
 * Keeps one interstitial ad preloaded and shows it on demand. The constructor starts the first
 * load, and after each close the next load is requested. A load failure triggers one retry, and a
 * successful show resets failedToLoad. showAd runs the caller's callback either when the ad closes
 * or, if none was loaded, at once.
 */
package com.dorvalia.golden.ui.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * A manager to manage interstitial ads and its life cycle events.
 */
public final class InterstitialAdManager {
  private boolean failedToLoad = false;
  private Function0<Unit> onAdClosedListener = DoNothingAction.INSTANCE;
  private final InterstitialAd interstitialAd;

  public InterstitialAdManager(final Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    interstitialAd = new InterstitialAd(context);
    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
    interstitialAd.setAdListener(new AdListener() {
      @Override public void onAdFailedToLoad(final int i) {
        // Example: the first failure sets the flag and retries; a second failure does nothing, so
        // loading stops until showAd or onAdClosed requests again.
        if (!failedToLoad) {
          failedToLoad = true;
          requestAd();
        }
      }

      @Override public void onAdClosed() {
        onAdClosedListener.invoke();
        requestAd();
      }
    });

    requestAd();
  }

  private void requestAd() {
    if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
      final AdRequest adRequest = new AdRequest.Builder().build();
      interstitialAd.loadAd(adRequest);
    }
  }

  public final void showAd(final Function0<Unit> onAdClosedListener) {
    Intrinsics.checkParameterIsNotNull(onAdClosedListener, "onAdClosedListener");
    if (interstitialAd.isLoaded()) {
      failedToLoad = false;
      this.onAdClosedListener = onAdClosedListener;
      interstitialAd.show();
    } else {
      requestAd();
      onAdClosedListener.invoke();
    }
  }
}
