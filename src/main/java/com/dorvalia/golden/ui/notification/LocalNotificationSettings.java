package com.dorvalia.golden.ui.notification;

import com.dorvalia.golden.face.FaceImageManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Delegates every setting to FaceImageManager and stores nothing itself.
 */
public final class LocalNotificationSettings implements NotificationSettings {

  private final FaceImageManager repository;

  @Override
  public void setTime(String time) {
    // Rejects a null time through Intrinsics before anything is stored.
    Intrinsics.checkParameterIsNotNull(time, "time");
    repository.setNotificationTime(time);
  }

  @Override public void setNotificationEnabled(boolean status) {
    repository.setNotificationStatus(status);
  }

  @Override public boolean isNotificationEnabled() {
    return repository.isNotificationEnabled();
  }

  @Override public String getTime() {
    return repository.getNotificationTime();
  }

  /**
   * The repository is required, and a null one is rejected through Intrinsics.
   */
  public LocalNotificationSettings(FaceImageManager localRepository) {
    Intrinsics.checkParameterIsNotNull(localRepository, "localRepository");
    this.repository = localRepository;
  }
}
