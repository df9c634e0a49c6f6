/*
 * Forwards each touch on the camera preview to the HomeFragment obtained by casting ui.b(),
 * through handleFocusTouch, and always reports the event as consumed.
 */
package com.dorvalia.golden.ui.home;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.a.a.h;

final class CameraTouchListener implements View.OnTouchListener {
  CameraTouchListener(
      h $this_verticalLayout,
      int $previewHeight,
      int $controlsHeight,
      HomeUi $receiver,
      h $this_with) {
    previewHeight = $previewHeight;
    controlsHeight = $controlsHeight;
    homeUi = $receiver;
    ui = $this_verticalLayout;
    ui2 = $this_with;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    HomeFragment fragment = (HomeFragment) ui.b();
    // A null event throws here, before the fragment is reached.
    Intrinsics.checkExpressionValueIsNotNull(event, "event");
    fragment.handleFocusTouch(event);
    // Returning true claims the whole gesture, so its later events keep arriving at this listener.
    return true;
  }

  final int previewHeight;

  final int controlsHeight;

  final HomeUi homeUi;

  final h ui;

  final h ui2;
}
