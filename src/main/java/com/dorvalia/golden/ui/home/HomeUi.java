/*
 * Builds the camera home screen in code as a linear layout holding a preview area, sized from the
 * screen width, and a controls area that takes the rest of the screen height. The preview area
 * layers the camera preview, a circle overlay and a menu icon; the controls area holds a round
 * image, a bordered take-photo view and a switch-camera icon. a(ui) must run before the getters,
 * which throw until it stores their views.
 */
package com.dorvalia.golden.ui.home;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import com.dorvalia.golden.R;
import com.dorvalia.golden.clicks.ClickUtils;
import com.dorvalia.golden.clicks.ContextUtilsKt;
import com.dorvalia.golden.ui.camera.CameraPreview;
import com.dorvalia.golden.ui.camera.CircleOverlayView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.a.a.ab;
import org.a.a.g;
import org.a.a.h;
import org.a.a.l;
import org.a.a.m;
import org.a.a.n;
import org.a.a.o;
import org.a.a.z;

public final class HomeUi implements g {

  public static final Companion Companion = new Companion(null);

  public CameraPreview cameraView;

  public CircleOverlayView focusView;

  public CircleImageView circleImageView;

  /**
   * Builds the tree depth first: each view is created from its parent's manager, configured, added
   * to that parent and only then given layout params, and each container joins its own parent
   * after its children. The finished linear layout is added to ui's manager last, and ui.c() is
   * returned.
   */
  @Override
  public View a(h ui) {
    Intrinsics.checkParameterIsNotNull(ui, "ui");
    ViewManager $receiver$ = (ViewManager) ui;
    // The preview gets a 4:3 area based on the screen width; the controls take the rest.
    int previewHeight = (int) (ContextUtilsKt.getScreenWidth(ui.a()) * (float) (4.0 / 3));
    // With a 1080 by 1920 screen, previewHeight is (int)(1080 * 1.333…) = 1440 and controlsHeight
    // is 1920 - 1440 = 480; the cast truncates, and because controlsHeight is whatever the preview
    // leaves, the two always sum to the screen height.
    int controlsHeight = ContextUtilsKt.getScreenHeight(ui.a()) - previewHeight;

    z $this$linearLayout =
        (z) org.a.a.a_2.a_5.a().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a($receiver$), 0));
    ViewManager linearManager = $this$linearLayout;

    // Preview area: the camera preview, the overlay and the menu icon share this relative layout,
    // whose height is fixed to previewHeight when it joins the linear layout.
    ab $this$relativeLayout =
        (ab) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(linearManager), 0));
    ViewManager relativeManager = $this$relativeLayout;

    CameraPreview $this$cameraPreview =
        new CameraPreview(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(relativeManager), 0), true);
    // Touches go to CameraTouchListener, which receives the same ui, both heights and this HomeUi
    // as the click callbacks below.
    $this$cameraPreview.setOnTouchListener(
        new CameraTouchListener(ui, previewHeight, controlsHeight, this, ui));
    org.a.a.b.a_2.a.a(relativeManager, $this$cameraPreview);
    $this$cameraPreview.setLayoutParams(new RelativeLayout.LayoutParams(l.a(), l.a()));
    this.cameraView = $this$cameraPreview;

    // Added after the camera preview in the same relative layout, so it is drawn over it.
    CircleOverlayView $this$overlay =
        new CircleOverlayView(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(relativeManager), 0));
    org.a.a.b.a_2.a.a(relativeManager, $this$overlay);
    this.focusView = $this$overlay;

    ImageView $this$setCircleMenu =
        (ImageView)
            org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(relativeManager), 0));
    m.a($this$setCircleMenu, ContextCompat.getDrawable(ui.a(), R.drawable.bg_circle_menu));
    int padding = n.a($this$setCircleMenu.getContext(), 13);
    $this$setCircleMenu.setPadding(padding, padding, padding, padding);
    // All four clickable views go through ClickUtils.setThrottledClick with the same 300 argument,
    // and each callback casts the ui's b() result to HomeFragment.
    ClickUtils.setThrottledClick(
        $this$setCircleMenu, 300, new MenuClickAction(ui, previewHeight, controlsHeight, this, ui));
    $this$setCircleMenu.setImageResource(R.drawable.ic_menu);
    org.a.a.b.a_2.a.a(relativeManager, $this$setCircleMenu);
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(l.b(), l.b());
    layoutParams.addRule(10);
    layoutParams.addRule(11);
    layoutParams.topMargin = n.a($this$relativeLayout.getContext(), 10);
    layoutParams.rightMargin = n.a($this$relativeLayout.getContext(), 10);
    $this$setCircleMenu.setLayoutParams(layoutParams);

    // Added before the controls area, so the preview area comes first in the linear layout.
    org.a.a.b.a_2.a.a(linearManager, $this$relativeLayout);
    $this$relativeLayout.setLayoutParams(
        new LinearLayout.LayoutParams(l.a(), previewHeight));

    ab $this$relativeLayout1 =
        (ab) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(linearManager), 0));
    o.a($this$relativeLayout1, ContextCompat.getColor(ui.a(), android.R.color.white));
    m.d($this$relativeLayout1, n.a($this$relativeLayout1.getContext(), 15));
    ViewManager controlsManager = $this$relativeLayout1;

    CircleImageView $this$setCircleButton =
        new CircleImageView(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(controlsManager), 0), null);
    ClickUtils.setThrottledClick(
        $this$setCircleButton, 300, new CircleClickAction(ui, previewHeight, controlsHeight, this, ui));
    org.a.a.b.a_2.a.a(controlsManager, $this$setCircleButton);
    // Integer division applies at each step: a controlsHeight of 480 gives 240, 80, then 160,
    // while 500 gives 250, 83, then 166 rather than 166.67.
    int cropSize = controlsHeight / 2 / 3 * 2;
    RelativeLayout.LayoutParams layoutParams1 =
        new RelativeLayout.LayoutParams(cropSize, cropSize);

    layoutParams1.addRule(9);
    layoutParams1.addRule(15);

    $this$setCircleButton.setLayoutParams(layoutParams1);
    this.circleImageView = $this$setCircleButton;

    ab $this$relativeLayout2 =
        (ab) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(controlsManager), 0));
    // Equal padding on all sides lets this container's background show around the take-photo view
    // as a border of that width.
    int borderPadding = n.a($this$relativeLayout2.getContext(), 2);
    $this$relativeLayout2.setPadding(
        borderPadding, borderPadding, borderPadding, borderPadding);
    m.a($this$relativeLayout2, ContextCompat.getDrawable(ui.a(), R.drawable.bg_circle_primary));
    ViewManager $receiver$1 = $this$relativeLayout2;
    View $this$setTakePhoto =
        (View) org.a.a.b_2.a_5.a().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a($receiver$1), 0));
    m.a($this$setTakePhoto, ContextCompat.getDrawable(ui.a(), R.drawable.bg_take_camera));
    ClickUtils.setThrottledClick(
        $this$setTakePhoto, 300, new TakePhotoClickAction(ui, previewHeight, controlsHeight, this, ui));

    org.a.a.b.a_2.a.a($receiver$1, $this$setTakePhoto);
    // A controlsHeight / 2 square: 240 for a 480 controls height, larger than the 160 round image.
    $this$setTakePhoto.setLayoutParams(
        new RelativeLayout.LayoutParams(controlsHeight / 2, controlsHeight / 2));

    org.a.a.b.a_2.a.a(controlsManager, $this$relativeLayout2);
    RelativeLayout.LayoutParams layoutParams2 =
        new RelativeLayout.LayoutParams(-2, -2);

    layoutParams2.addRule(13);

    $this$relativeLayout2.setLayoutParams(layoutParams2);

    ImageView $this$setSwithCamera =
        (ImageView)
            org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(controlsManager), 0));
    m.a($this$setSwithCamera, ContextCompat.getDrawable(ui.a(), R.drawable.bg_switch_camera));
    ClickUtils.setThrottledClick(
        $this$setSwithCamera, 300, new SwitchCameraClickAction(ui, previewHeight, controlsHeight, this, ui));
    int swithCameraPadding = n.a($this$setSwithCamera.getContext(), 17);
    $this$setSwithCamera.setPadding(
        swithCameraPadding, swithCameraPadding, swithCameraPadding, swithCameraPadding);
    $this$setSwithCamera.setImageResource(R.drawable.ic_switch_camera);
    org.a.a.b.a_2.a.a(controlsManager, $this$setSwithCamera);
    RelativeLayout.LayoutParams layoutParams21 =
        new RelativeLayout.LayoutParams(-2, -2);

    layoutParams21.addRule(11);
    layoutParams21.addRule(15);

    $this$setSwithCamera.setLayoutParams(layoutParams21);

    org.a.a.b.a_2.a.a(linearManager, $this$relativeLayout1);
    $this$relativeLayout1.setLayoutParams(
        new LinearLayout.LayoutParams(l.a(), l.a()));

    org.a.a.b.a_2.a.a($receiver$, $this$linearLayout);
    return ui.c();
  }

  /**
   * Each getter returns its view once a(ui) has run; before that the field is null and the call
   * throws, naming the property.
   */
  public final CameraPreview getCameraView() {
    CameraPreview cameraPreview = cameraView;
    if (cameraPreview == null) {
      Intrinsics.throwUninitializedPropertyAccessException("cameraView");
    }
    return cameraPreview;
  }

  public final CircleOverlayView getFocusView() {
    CircleOverlayView circleOverlayView = focusView;
    if (circleOverlayView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("focusView");
    }
    return circleOverlayView;
  }

  public final CircleImageView getCircleImageView() {
    CircleImageView circleImage = circleImageView;
    if (circleImage == null) {
      Intrinsics.throwUninitializedPropertyAccessException("circleImageView");
    }
    return circleImage;
  }

  /**
   * Has no members; the synthetic constructor only delegates to the private one.
   */
  public static final class Companion {

    private Companion() {}

    public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
