package com.dorvalia.golden.storage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs when the fetch started in AdRemoteConfig completes.
 */
final class RemoteConfigFetchListener<TResult> implements OnCompleteListener<Void> {
  final FirebaseRemoteConfig remoteConfig;

  RemoteConfigFetchListener(final FirebaseRemoteConfig remoteConfig) {
    this.remoteConfig = remoteConfig;
  }

  @Override public final void onComplete(final Task<Void> it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    // Acts only when the task reports success. Other outcomes leave the config as it was.
    if (it.isSuccessful()) {
      remoteConfig.activateFetched();
    }
  }
}
