/*
 * Reads the remote flag that gates ads, backed by XML defaults; each call also starts a fetch that
 * RemoteConfigFetchListener activates on success.
 */
package com.dorvalia.golden.storage;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dorvalia.golden.R;

public final class AdRemoteConfig {
  public static final AdRemoteConfig INSTANCE = new AdRemoteConfig();
  private AdRemoteConfig() {
  }

  public final boolean shouldHideAds() {
    final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
    remoteConfig.setDefaults(R.xml.default_remote_config);
    // Fetch with no cache expiration
    remoteConfig.fetch(0L)
               .addOnCompleteListener(new RemoteConfigFetchListener(remoteConfig));

    // The fetch is asynchronous, so this returns the defaults or previously activated values.
    return remoteConfig.getBoolean("key_hide_ad");
  }
}
