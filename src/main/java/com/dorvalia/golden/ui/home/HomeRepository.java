/*
 * Gives the home screen one object for reading the latest image path, saving bitmaps and recording
 * permission flags, all backed by a FaceImageManager. Each method null-checks its argument and
 * then makes a single delegated call; the image calls return Singles without subscribing, so the
 * caller controls when the work runs.
 */
package com.dorvalia.golden.ui.home;

import android.graphics.Bitmap;

import io.reactivex.Single;

import com.dorvalia.golden.face.FaceImageManager;

import kotlin.jvm.internal.Intrinsics;

public final class HomeRepository {

  private final FaceImageManager localRepository;

  /**
   * Rejecting null here means later calls never have to check localRepository.
   */
  public HomeRepository(FaceImageManager localRepository) {
    Intrinsics.checkParameterIsNotNull(localRepository, "localRepository");
    this.localRepository = localRepository;
  }

  public Single<String> getPhotoPaths() {
    return localRepository.getLastImageAsync();
  }

  public Single<String> savePhoto(Bitmap bitmap, boolean fromCamera) {
    Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
    return localRepository.saveBitmapAsync(bitmap, fromCamera);
  }

  public void setPermissionGranted(String permission, boolean value) {
    Intrinsics.checkParameterIsNotNull(permission, "permission");
    localRepository.setPermissionEnabled(permission, value);
  }

  public boolean hasPermission(String permission) {
    Intrinsics.checkParameterIsNotNull(permission, "permission");
    return localRepository.hasPermission(permission);
  }
}
