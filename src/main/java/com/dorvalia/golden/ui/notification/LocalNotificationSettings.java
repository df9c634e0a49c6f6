package com.dorvalia.golden.ui.notification;

import c.d.b.k;

import com.dorvalia.golden.face.FaceImageManager;

/**
 * Delegates every setting to FaceImageManager and stores nothing itself.
 */
public final class LocalNotificationSettings implements NotificationSettings {

  private final FaceImageManager repository;

  @Override
  public void setTime(String time) {
    // Rejects a null time through k.b before anything is stored.
    k.b(time, "time");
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
   * The repository is required, and a null one is rejected through k.b.
   */
  public LocalNotificationSettings(FaceImageManager localRepository) {
    k.b(localRepository, "localRepository");
    this.repository = localRepository;
  }
}
