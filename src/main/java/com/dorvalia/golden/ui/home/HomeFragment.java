/*
 * Home screen fragment that runs the camera preview, captures or picks a photo, and hands that
 * photo's file URI to CropFragment through MainActivity. onCreateView creates a HomeRepository
 * over a FaceImageManager, plus a HomeUi, and stores both in fields; every method that reads those
 * fields throws UninitializedPropertyAccessException until onCreateView has run. onResume loads
 * the newest photo path into the round thumbnail and starts the camera on a new thread, while
 * onDestroy and clearCache stop it the same way. Capture and gallery picking first check the
 * storage write permission, then either proceed, request it with a request code for that path, or
 * offer the app settings screen.
 */
package com.dorvalia.golden.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorvalia.golden.R;
import com.dorvalia.golden.clicks.ContextUtilsKt;
import com.dorvalia.golden.clicks.RxExtensionsKt;
import com.dorvalia.golden.face.FaceImageManager;
import com.dorvalia.golden.storage.FileUtils;
import com.dorvalia.golden.ui.crop.CropFragment;
import com.dorvalia.golden.ui.main.MainActivity;

import java.io.File;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.text.StringsKt;

import org.a.a.h;
import org.a.a.n;

public final class HomeFragment extends Fragment {

    /**
     * Request code that requestGalleryPermission passes to requestPermissions. It differs from
     * PERMISSION_REQUEST_CAMERA, so the two requests carry different codes.
     */
    private static final int PERMISSION_REQUEST_GALLERY = 1000;
    /**
     * Holds createInstance, the only factory shown for this fragment.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Request code for both gallery intents that openGallery may start.
     */
    private static final int PICK_GALLERY = 1115;
    /**
     * Request code that requestCameraPermission passes to requestPermissions.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 10003;
    /**
     * Set in onCreateView. It supplies photo paths, saves captured bitmaps, and keeps a
     * per-permission flag that the two permission methods set before their first request.
     */
    private HomeRepository viewModel;
    /**
     * Set in onCreateView. It builds the view tree and exposes the camera view, the focus view and
     * the round thumbnail.
     */
    private HomeUi ui;
    /**
     * Cleared by clearViewCache only when it is non-null.
     */
    private HashMap viewCache;

    /**
     * Static accessor used by the runnables and callbacks. It throws
     * UninitializedPropertyAccessException instead of returning null when ui is unset.
     */
    public static final HomeUi getUi(HomeFragment fragment) {
        HomeUi homeUi = fragment.ui;
        if (homeUi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ui");
        }
        return homeUi;
    }

    /**
     * Static bridge that lets NewestImageReference, a separate class, reach the private
     * setNewestImage.
     */
    public static final void setNewestImage2(HomeFragment fragment, String path) {
        fragment.setNewestImage(path);
    }

    /**
     * Shows the newest stored photo in the round thumbnail. When the path is blank, the thumbnail
     * is hidden instead. An attached activity is required for Glide.
     */
    private final void setNewestImage(String path) {
        // A path such as "   " counts as blank and sets visibility 8 (GONE). Any other path sets
        // visibility 0 (VISIBLE) before loading.
        if (!StringsKt.isBlank((CharSequence) path)) {
            HomeUi homeUi = ui;
            if (homeUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }
            homeUi.getCircleImageView().setVisibility(0);
            FragmentActivity activity = getActivity();
            if (activity == null) {
                // If the fragment is detached, a NullPointerException is thrown here, because
                // Glide.with needs the activity.
                Intrinsics.throwNpe();
            }

            // Glide decodes the file at path as a Bitmap and loads it into the thumbnail
            // asynchronously. The returned target is only null-checked.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap().load(path);
            homeUi = ui;
            if (homeUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }
            Intrinsics.checkExpressionValueIsNotNull(requestBuilder.into((ImageView) homeUi.getCircleImageView()), "Glide.with(activity!!)\n \u2026.into(ui.circleImageView)");
        } else {
            HomeUi homeUi = ui;
            if (homeUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }
            homeUi.getCircleImageView().setVisibility(8);
        }

    }

    /**
     * Static accessor used by PhotoTakenCallback, with the same uninitialised check as getUi.
     */
    public static final HomeRepository getViewModel(HomeFragment fragment) {
        HomeRepository homeRepository = fragment.viewModel;
        if (homeRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return homeRepository;
    }

    /**
     * Static entry point for HandleTakePhotoSuccessReference, which cannot call the private
     * cropPhoto directly.
     */
    public static final void handleTakePhotoSuccess(HomeFragment fragment, String path) {
        fragment.cropPhoto(path);
    }

    /**
     * Opens CropFragment on a file URI for the saved photo. If the host is not MainActivity,
     * nothing happens. When the path is blank, a take_photo_error toast is shown instead.
     */
    private final void cropPhoto(String path) {
        if (!StringsKt.isBlank((CharSequence) path)) {
            Uri uri = Uri.fromFile(new File(path));
            if (uri != null) {
                FragmentActivity activity = getActivity();
                MainActivity mainActivity = (MainActivity)(activity instanceof MainActivity ? activity : null);
                if (mainActivity != null) {
                    // ShowCropFromCameraTransaction applies the slide animation to the
                    // transaction. The true flag is passed on to replaceFragment unchanged.
                    mainActivity.replaceFragment(CropFragment.Companion.newInstance(uri.toString()), ShowCropFromCameraTransaction.instance, true);
                }
            }
        } else {
            String message = getString(R.string.take_photo_error);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.take_photo_error)");
            Toast.makeText((Context)getActivity(), (CharSequence)message, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows a confirm dialog titled permissionSettingAlertTitle, with DoNothingAction and an
     * OpenAppSettingsAction as its two callbacks. Nothing is shown when the fragment is detached.
     */
    private final void showPermissionSettingsDialog() {
        String title = getString(R.string.permissionSettingAlertTitle);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.permissionSettingAlertTitle)");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentActivity it = activity;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            ContextUtilsKt.showConfirmDialog(it, title, DoNothingAction.instance, new OpenAppSettingsAction(it, this, title));
        }

    }

    /**
     * The storage write permission gates capture. If it is granted, takePhoto runs at once. If
     * not, on API 23 and up, it is either requested with PERMISSION_REQUEST_CAMERA or the settings
     * dialog is shown. Below API 23, a missing permission does nothing. With no activity attached,
     * nothing happens; with an activity but no context, a NullPointerException is thrown.
     */
    private final void requestCameraPermission() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Context context = getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 23) {
                    Activity hostActivity = activity;
                    String[] permissions;
                    // True after an earlier denial that did not block further prompts, so the
                    // system dialog can still be shown again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(hostActivity, permissions, PERMISSION_REQUEST_CAMERA);
                    } else {
                        HomeRepository repository = this.viewModel;
                        if (repository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        }

                        // Already asked once without a rationale: the user has to go to the settings.
                        if (repository.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            this.showPermissionSettingsDialog();
                        } else {
                            repository = this.viewModel;
                            if (repository == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            }

                            // Trace: on the first call there is no rationale and the flag is
                            // false, so the flag is set and the request goes out. If the user
                            // later blocks further prompts, the rationale stays false while the
                            // flag is now true, so the settings dialog is shown instead.
                            repository.setPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            ActivityCompat.requestPermissions(hostActivity, permissions, PERMISSION_REQUEST_CAMERA);
                        }
                    }
                }
            } else {
                this.takePhoto();
            }
        }

    }

    /**
     * Toggles MainActivity's drawer. It does nothing when the fragment is detached or hosted by
     * another activity.
     */
    public final void showMainMenu() {
        FragmentActivity activity = getActivity();
        MainActivity it = (MainActivity)(activity instanceof MainActivity ? activity : null);
        if (it != null) {
            it.toggleDrawer();
        }

    }

    /**
     * Only action 0, ACTION_DOWN, is handled. The camera focuses on a square around the touch, and
     * the focus view draws a circle there that is cleared again after 1000 ms.
     */
    public final void handleFocusTouch(MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if (event.getAction() == 0) {
            float x = event.getX();
            float y = event.getY();
            // The square is centred on (x, y) and reaches n.a(activity, 30) out in each direction.
            // If that call returned 90, a touch at (200, 300) would give left 110, top 210, right
            // 290 and bottom 390, with the float bounds truncated to int.
            Rect touchRect = new Rect((int)(x - (float)n.a((Context)this.getActivity(), 30)), (int)(y - (float)n.a((Context)this.getActivity(), 30)), (int)(x + (float)n.a((Context)this.getActivity(), 30)), (int)(y + (float)n.a((Context)this.getActivity(), 30)));
            HomeUi homeUi = ui;
            if (homeUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }

            homeUi.getCameraView().focusOn(touchRect);
            homeUi = ui;
            if (homeUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }

            homeUi.getFocusView().setCircle(true, x, y);
            homeUi = ui;
            if (homeUi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ui");
            }

            homeUi.getFocusView().invalidate();
            (new Handler()).postDelayed((Runnable)(new Runnable() {
                @Override
                public final void run() {
                    // Passing false with 0, 0 hides the circle, and invalidate redraws the focus
                    // view without it.
                    HomeFragment.getUi(HomeFragment.this).getFocusView().setCircle(false, 0.0F, 0.0F);
                    HomeFragment.getUi(HomeFragment.this).getFocusView().invalidate();
                }
            }), 1000L);
        }

    }

    /**
     * Stops the camera on a new background thread, so the caller does not wait for the stop to
     * finish.
     */
    public final void clearCache() {
        (new Thread((Runnable)(new Runnable() {
            @Override
            public final void run() {
                HomeFragment.getUi(HomeFragment.this).getCameraView().stop();
            }
        }))).start();
    }

    /**
     * Restarts the camera, facing the way the user last chose.
     */
    public final void resetPreview() {
        HomeUi homeUi = ui;
        if (homeUi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ui");
        }

        // Unlike clearCache and onResume, both the stop and the start run on the caller's thread,
        // in that order.
        homeUi.getCameraView().stop();
        homeUi.getCameraView().start();
    }

    /**
     * Follows the same decision tree as requestCameraPermission, but uses
     * PERMISSION_REQUEST_GALLERY and calls openGallery when the permission is already granted.
     */
    public final void requestGalleryPermission() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Context context = getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 23) {
                    Activity hostActivity = activity;
                    String[] permissions;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(hostActivity, permissions, PERMISSION_REQUEST_GALLERY);
                    } else {
                        HomeRepository repository = this.viewModel;
                        if (repository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        }

                        // Already asked once without a rationale: the user has to go to the settings.
                        if (repository.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            this.showPermissionSettingsDialog();
                        } else {
                            repository = this.viewModel;
                            if (repository == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            }

                            // Setting the flag before this first request means a later blocked
                            // denial leads to the settings dialog.
                            repository.setPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            ActivityCompat.requestPermissions(hostActivity, permissions, PERMISSION_REQUEST_GALLERY);
                        }
                    }
                }
            } else {
                this.openGallery();
            }
        }

    }

    /**
     * Asks for any image type with the OPENABLE category. On API 19 and up, the first attempt uses
     * ACTION_OPEN_DOCUMENT; below that, the intent carries no action. If no activity handles it,
     * the action becomes GET_CONTENT and a chooser titled select_image is started. An
     * ActivityNotFoundException from that second start propagates.
     */
    public final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.addCategory("android.intent.category.OPENABLE");
        if (Build.VERSION.SDK_INT >= 19) {
            intent.setAction("android.intent.action.OPEN_DOCUMENT");
        }

        try {
            this.startActivityForResult(intent, PICK_GALLERY);
        } catch (ActivityNotFoundException e) {
            intent.setAction("android.intent.action.GET_CONTENT");
            this.startActivityForResult(Intent.createChooser(intent, (CharSequence)this.getString(R.string.select_image)), PICK_GALLERY);
        }

    }

    /**
     * Capture always goes through the permission check, and takePhoto runs from it only when the
     * permission is already granted.
     */
    public final void onTakePhotoClick() {
        requestCameraPermission();
    }

    /**
     * Toggles the camera view's flash.
     */
    public final void onCropClick() {
        HomeUi homeUi = ui;
        if (homeUi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ui");
        }

        homeUi.getCameraView().toggleFlash();
    }

    /**
     * Switches the camera view to the other facing.
     */
    public final void onShutterClick() {
        HomeUi homeUi = ui;
        if (homeUi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ui");
        }

        homeUi.getCameraView().toggleFacing();
    }

    /**
     * The camera hands a Bitmap to PhotoTakenCallback. That callback saves it through the
     * repository with false as the second argument and applies the shared schedulers. On success,
     * the saved path goes through HandleTakePhotoSuccessReference to cropPhoto. Save errors go to
     * IgnoreTakePhotoErrorConsumer, and camera errors go to IgnoreCameraErrorAction.
     */
    public final void takePhoto() {
        HomeUi homeUi = ui;
        if (homeUi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ui");
        }

        // Local Function1 that captures the fragment. Its invoke casts the argument to Bitmap, and
        // a null bitmap fails the parameter check.
        final class PhotoTakenCallback extends Lambda implements Function1 {
            PhotoTakenCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                this.handleBitmap((Bitmap)p1);
                return Unit.INSTANCE;
            }

            public final void handleBitmap(Bitmap it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                Single single = RxExtensionsKt.applySchedulers(HomeFragment.getViewModel(HomeFragment.this).savePhoto(it, false));
                Function1 callback = new HandleTakePhotoSuccessReference(HomeFragment.this);
                // Function1Consumer forwards the emitted path to the reference, which passes it to
                // cropPhoto.
                single.subscribe(new Function1Consumer(callback), IgnoreTakePhotoErrorConsumer.instance);
            }
        }

        homeUi.getCameraView().takePicture(new PhotoTakenCallback(), IgnoreCameraErrorAction.instance);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            if (data == null) {
                return;
            }

            FileUtils fileUtils = FileUtils.instance;
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            Context context = (Context)activity;
            Uri dataUri = data.getData();
            // Throws here when the returned Intent has no data URI.
            Intrinsics.checkExpressionValueIsNotNull(dataUri, "data.data");
            String path = fileUtils.getPathFromUri(context, dataUri);
            Uri uri = null;
            if (path != null) {
                uri = Uri.fromFile(new File(path));
            }

            if (uri != null) {
                FragmentActivity it = getActivity();
                MainActivity mainActivity = (MainActivity)(it instanceof MainActivity ? it : null);
                if (mainActivity != null) {
                    mainActivity.replaceFragment(CropFragment.Companion.newInstance(uri.toString()), ShowCropFromGalleryTransaction.instance, true);
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creates a new repository and UI on every call, replacing earlier instances. It needs an
        // attached activity and context, otherwise a NullPointerException is thrown.
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Reading the companion makes sure the class is initialised first.
        Object companion = FaceImageManager.Companion;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        Context context = (Context)activity;
        FaceImageManager faceImageLibrary = new FaceImageManager(context);
        this.viewModel = new HomeRepository(faceImageLibrary);
        this.ui = new HomeUi();
        HomeUi homeUi = this.ui;
        if (homeUi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ui");
        }

        Context viewContext = getContext();
        if (viewContext == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(viewContext, "context!!");
        return homeUi.createView(h.a_2.a(h.a, viewContext, this, false, 4, null));
    }

    @Override
    public void onDestroy() {
        // The stop runs on a new thread started after super.onDestroy, so it can finish after the
        // fragment is destroyed.
        super.onDestroy();
        (new Thread((Runnable)(new Runnable() {
            @Override
            public final void run() {
                HomeFragment.getUi(HomeFragment.this).getCameraView().stop();
            }
        }))).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onResume() {
        // Each resume sets the window flag, starts loading the newest photo path, and starts the
        // camera on its own thread. The camera start does not wait for the thumbnail load.
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Full screen.
                window.addFlags(1024);
            }
        }

        HomeRepository repository = this.viewModel;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // getPhotoPaths emits one String path. On success, NewestImageReference passes it to
        // setNewestImage, and IgnoreNewestImageErrorConsumer drops errors.
        Single single = RxExtensionsKt.applySchedulers(repository.getPhotoPaths());

        // Bound reference to setNewestImage. getName() and getSignature() report the method's name and its JVM
        // signature, which takes a String and returns void.
        final class NewestImageReference extends FunctionReference implements Function1 {
            NewestImageReference(HomeFragment fragment) {
                super(1, fragment);
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(HomeFragment.class);
            }

            @Override
            public Object invoke(Object p1) {
                this.setNewestImage((String)p1);
                return Unit.INSTANCE;
            }

            public final void setNewestImage(String p1) {
                // A null path fails this check before setNewestImage is reached.
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                HomeFragment.setNewestImage2((HomeFragment)receiver, p1);
            }

            @Override
            public final String getName() {
                return "setNewestImage";
            }

            @Override
            public final String getSignature() {
                return "setNewestImage(Ljava/lang/String;)V";
            }
        }

        Function1 callback = new NewestImageReference(this);
        single.subscribe(new Function1Consumer(callback), IgnoreNewestImageErrorConsumer.instance);
        (new Thread((Runnable)(new Runnable() {
            @Override
            public final void run() {
                HomeFragment.getUi(HomeFragment.this).getCameraView().start();
            }
        }))).start();
    }

    /**
     * Companion holding the factory. The constructor that takes a marker is the form the static
     * field uses, with null.
     */
    public static final class Companion {
        public final HomeFragment createInstance() {
            return new HomeFragment();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
