/*
 * Robolectric tests of the camera screen and the crop screen, driven through the real views while
 * a shadow camera records each open and hands a generated JPEG to the picture callback. Each test
 * starts through openCamera, which grants storage and camera, optionally puts the model in place,
 * starts on the camera screen and returns the home fragment's UI. createSurface then fires the
 * surface callbacks so a preview can begin, and previewing waits until the expected camera id is
 * previewing. device() runs before each test: it resets the shared static state of DeviceCamera
 * and registers a back camera (id 0, mounted at 90) and a front camera (id 1, mounted at 270). The
 * tests cover switching cameras and releasing them across pause and resume, tap to focus and flash
 * steps, the shutter saving and opening a photo, a storage grant after a refusal, the gallery
 * thumbnail and pick, and the crop screen's rotate and next.
 */
package com.dorvalia.golden;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalia.golden.ui.camera.CameraPreview;
import com.dorvalia.golden.ui.crop.CropFragment;
import com.dorvalia.golden.ui.home.HomeFragment;
import com.dorvalia.golden.ui.home.HomeUi;
import com.dorvalia.golden.ui.notification.NotificationFragment;
import com.dorvalia.golden.ui.scan.ScanFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera screen and the crop screen. */
@Config(shadows = CameraCropTest.DeviceCamera.class)
public class CameraCropTest extends DrawerTestBase {

    /**
     * The phone's camera: Robolectric's, handing over a made JPEG when a picture is taken, and
     * noting an open while an earlier camera is still held (which fails on a phone).
     */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * The camera most recently returned by open. It is static because open is static, and
         * device() resets it to null before each test.
         */
        static Camera opened;
        /**
         * Becomes true once any open happens while the previous camera is unreleased, and open
         * never clears it. A single overlapping open anywhere in a test therefore stays visible to
         * a later assertFalse. It is volatile so that a write from another thread is seen by the
         * test thread.
         */
        static volatile boolean openedWhileHeld;
        /**
         * The real Camera behind this shadow, passed to the JPEG callback as the camera that took
         * the picture.
         */
        @RealObject Camera camera;

        @Implementation
        protected static Camera open(int cameraId) {
            // Example: the back camera is open and not released, then open(1) runs for the front
            // one, so the flag becomes true. On the first open of a test, opened is null and the
            // flag is left as it was.
            openedWhileHeld |= opened != null && !Shadow.<ShadowCamera>extract(opened).isReleased();
            // Delegates to Robolectric's open so that getLastOpenedCameraId and the shadow's
            // preview state keep working, and remembers the result for previewing() and the tests.
            return opened = ShadowCamera.open(cameraId);
        }

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The shutter and raw callbacks are ignored. Only the jpeg callback receives bytes,
            // and it receives them synchronously inside takePicture.
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            // madePhoto(true), the same picture the crop test saves as face.jpg, compressed to
            // JPEG at quality 95.
            madePhoto(true).compress(Bitmap.CompressFormat.JPEG, 95, picture);
            jpeg.onPictureTaken(picture.toByteArray(), camera);
        }
    }

    @Before
    public void device() {
        // The phone's cameras: the back one and the front one, mounted turned as on most phones.
        DeviceCamera.opened = null;
        // Both fields are static, so without this reset one test's camera and flag would carry
        // into the next.
        DeviceCamera.openedWhileHeld = false;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Id 0 is the back camera and id 1 the front. previewing(cameraId) and the switch test
        // depend on these ids.
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
    }

    /** A later start with storage and camera granted, with the face model present or not. */
    static HomeUi openCamera(AppTestBase test, boolean withModel) throws IOException {
        // Granted before startOnCamera, so the start already finds both permissions held.
        test.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        if (withModel) {
            test.putModel();
        }
        test.startOnCamera();
        return home(test);
    }

    static HomeUi home(AppTestBase test) {
        // The cast fails unless the home fragment is the screen shown.
        return HomeFragment.getUi((HomeFragment) test.shown());
    }

    /** The round button opens the gallery; the picked photo comes back as a file Uri. */
    static void pickFromGallery(AppTestBase test, HomeUi home, File photo) {
        test.click(home.getCircleImageView());
        pick(test, photo);
    }

    static void pick(AppTestBase test, File photo) {
        // Takes the request started by the click. The two asserts pin it to a document picker for
        // any image type.
        ShadowActivity.IntentForResult request = shadowOf(test.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        // Answers the request with a plain file Uri, which becomes the crop screen's picture.
        shadowOf(test.activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        test.waitForScreen(CropFragment.class);
    }

    /** The crop view, once its picture has loaded. */
    static CropImageView cropView(AppTestBase test) {
        // Any CropImageView matches, so this relies on the crop screen holding just one.
        CropImageView crop = test.find(test.screen(), CropImageView.class, view -> true);
        // getCroppedImage stays null until a picture is loaded, so callers get a view whose pixels
        // they can read.
        test.waitFor("the picture in the crop view", () -> crop.getCroppedImage() != null);
        return crop;
    }

    private void createSurface(CameraPreview preview) {
        // Robolectric's SurfaceView never creates a surface on its own. Its fake holder keeps the
        // callbacks that the preview registered.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Calling surfaceCreated lets the preview start as it would on a real surface. Without
            // it, previewing() times out.
            callback.surfaceCreated(holder);
        }
    }

    private ShadowCamera previewing(int cameraId) {
        // The id check keeps a wait for camera 1 from passing while the back camera is still the
        // one opened and previewing.
        waitFor("the preview of camera " + cameraId, () -> DeviceCamera.opened != null
                && ShadowCamera.getLastOpenedCameraId() == cameraId && shadowOf(DeviceCamera.opened).isPreviewing());
        return shadowOf(DeviceCamera.opened);
    }

    @Test
    public void theSwitchButtonTurnsTheCameraWhichStaysSoWhenTheUserComesBack() throws IOException {
        HomeUi home = openCamera(this, true);
        createSurface(home.getCameraView());
        ShadowCamera back = previewing(0);
        assertEquals(90, back.getDisplayOrientation());

        // The switch button is the third child of the row that holds the round thumbnail.
        click(((ViewGroup) home.getCircleImageView().getParent()).getChildAt(2));
        ShadowCamera front = previewing(1);
        // The back camera is released on the switch. Any open that overlapped an unreleased camera
        // is caught later by openedWhileHeld.
        assertTrue(back.isReleased());
        assertEquals(90, front.getDisplayOrientation());

        // The user leaves the app and comes back: the lifecycle that start() began goes on.
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(activity), "controller");
        screen.pause();
        // Waits rather than asserts, so a release that happens after pause returns still counts.
        waitFor("the camera released", front::isReleased);

        screen.resume();
        // Resuming reopens camera 1, not 0, so the chosen camera survives leaving and coming back.
        previewing(1);
        assertFalse(DeviceCamera.openedWhileHeld);
    }

    @Test
    public void aTapFocusesThereAndTheFlashSteps() throws IOException {
        HomeUi home = openCamera(this, true);
        createSurface(home.getCameraView());
        ShadowCamera camera = previewing(0);
        // A fresh start leaves the flash off.
        assertEquals("off", DeviceCamera.opened.getParameters().getFlashMode());

        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, at (160, 200) in the preview's own coordinates.
        home.getCameraView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 200, 0));
        assertTrue(camera.hasRequestedAutoFocus());
        // The tap sets exactly one focus area.
        assertEquals(1, DeviceCamera.opened.getParameters().getFocusAreas().size());
        // At (260, 200), 100 pixels right of the tap, the focus view has drawn something that is
        // not fully transparent.
        assertNotEquals(0, Color.alpha(focusPixel(home, 260, 200)));
        // The circle goes after a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of main-looper time, the same pixel is fully transparent again.
        assertEquals(0, Color.alpha(focusPixel(home, 260, 200)));

        HomeFragment fragment = (HomeFragment) shown();
        // Each onCropClick call moves the flash one step through off, auto, on and back to off.
        fragment.onCropClick();
        assertEquals("auto", DeviceCamera.opened.getParameters().getFlashMode());
        fragment.onCropClick();
        assertEquals("on", DeviceCamera.opened.getParameters().getFlashMode());
        fragment.onCropClick();
        assertEquals("off", DeviceCamera.opened.getParameters().getFlashMode());
    }

    private static int focusPixel(HomeUi home, int x, int y) {
        View focus = home.getFocusView();
        // The bitmap is the focus view's own size, so x and y must lie inside its width and height
        // or getPixel throws.
        Bitmap drawn = Bitmap.createBitmap(focus.getWidth(), focus.getHeight(), Bitmap.Config.ARGB_8888);
        focus.draw(new Canvas(drawn));
        return drawn.getPixel(x, y);
    }

    private void shutter(HomeUi home) {
        // The shutter is the first child of the second child of the thumbnail's parent row, so a
        // layout change breaks this lookup.
        ViewGroup ring = (ViewGroup) ((ViewGroup) home.getCircleImageView().getParent()).getChildAt(1);
        click(ring.getChildAt(0));
    }

    @Test
    public void theShutterSavesThePhotoAndOpensItInTheCropScreen() throws IOException {
        HomeUi home = openCamera(this, true);
        createSurface(home.getCameraView());
        previewing(0);

        shutter(home);
        waitForScreen(CropFragment.class);

        // Exactly one file in the app-named folder means one shot wrote one picture.
        File[] saved = savedImages(this);
        assertEquals(1, saved.length);
        // Requires the name FaceRatio, then eight digits, an underscore, six digits, and .jpeg.
        assertTrue(saved[0].getName().matches("FaceRatio\\d{8}_\\d{6}\\.jpeg"));
        // The crop screen receives the saved file's Uri as its "uri" argument.
        assertEquals(Uri.fromFile(saved[0]).toString(), shown().getArguments().getString("uri"));
        // Turned upright for the back camera's mounting: the upright oval now lies on its side.
        assertTrue(skin(cropView(this).getCroppedImage().getPixel(100, 200)));

        // Back on the camera screen, the camera was let go before it is opened again.
        Camera first = DeviceCamera.opened;
        activity.onBackPressed();
        waitForScreen(HomeFragment.class);
        // Compares instances, so the wait ends only on a new open, not merely on a camera being
        // present.
        waitFor("the camera opened again", () -> DeviceCamera.opened != first);
        assertFalse(DeviceCamera.openedWhileHeld);
    }

    @Test
    public void aShutterGrantAfterBackFromTheNotificationScreenTakesThePhoto() throws IOException {
        // Storage refused at the start; the shutter asks for it again.
        grant(Manifest.permission.CAMERA);
        // The visit to the notification screen and back puts the camera screen up again before the
        // shutter is pressed.
        putModel();
        openDrawer();
        clickRow(R.string.settingFragmentRecyclerViewItemNotification);
        waitForScreen(NotificationFragment.class);
        activity.onBackPressed();
        waitForScreen(HomeFragment.class);
        createSurface(home(this).getCameraView());
        previewing(0);

        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The rationale flag is set for storage, so the shutter sees storage as a permission it
        // may ask for again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        shutter(home(this));
        // The storage request carries code 10003, and the result delivered below must use the same
        // code.
        assertEquals(10003, shadowOf(activity).getLastRequestedPermission().requestCode);
        grant(storage);
        // Robolectric never answers permission requests, so the grant is made and the result
        // delivered by hand. The photo is saved only after this call.
        activity.onRequestPermissionsResult(10003, new String[]{storage}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitForScreen(CropFragment.class);
        assertEquals(1, savedImages(this).length);
    }

    @Test
    public void theRoundThumbnailShowsTheNewestPhotoAndOpensTheGallery() throws IOException {
        // A photo that another app put in the gallery: its row in the media provider, then the file.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "newest.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting the row makes the media provider report a file path in its DATA column. The
        // file itself is written next.
        Uri row = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = app.getContentResolver().query(row, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            // The folder of the reported path may not exist yet.
            file.getParentFile().mkdirs();
            save(madePhoto(true), file);
        }
        HomeUi home = openCamera(this, true);
        // The thumbnail loads after the start, so its drawable is awaited before its visibility is
        // checked.
        waitFor("the thumbnail", () -> home.getCircleImageView().getDrawable() != null);
        assertEquals(View.VISIBLE, home.getCircleImageView().getVisibility());

        // madePhoto(false) gives a different picture, kept in the cache folder, so the picked Uri
        // cannot be confused with the gallery's newest photo.
        File picked = save(madePhoto(false), new File(app.getCacheDir(), "picked.jpg"));
        pickFromGallery(this, home, picked);
        assertEquals(Uri.fromFile(picked).toString(), shown().getArguments().getString("uri"));
    }

    /** The app's pictures in the phone's shared storage. */
    static File[] savedImages(AppTestBase test) {
        // listFiles returns null, not an empty array, when the folder is missing, so callers that
        // read .length would then throw.
        return new File(Environment.getExternalStorageDirectory(), test.app.getString(R.string.app_name)).listFiles();
    }

    static boolean skin(int pixel) {
        // For example, red 224 and blue 144 counts as skin, while white fails on its blue value of
        // 255.
        return Color.red(pixel) > 180 && Color.blue(pixel) < 150;
    }

    @Test
    public void cropRotatesAndNextHandsTheSquareToTheScan() throws IOException {
        HomeUi home = openCamera(this, true);
        pickFromGallery(this, home, save(madePhoto(true), new File(app.getCacheDir(), "face.jpg")));
        CropImageView crop = cropView(this);
        // The face is an upright oval: left of it is background until the picture is turned.
        assertFalse(skin(crop.getCroppedImage().getPixel(100, 200)));

        TextView title = text(screen(), app.getString(R.string.crop_face));
        // The rotate button is the third child of the crop title's row.
        click(((ViewGroup) title.getParent()).getChildAt(2));
        Bitmap turned = crop.getCroppedImage();
        assertTrue(skin(turned.getPixel(100, 200)));
        // The cropped picture handed on is square: width equals height.
        assertEquals(turned.getWidth(), turned.getHeight());

        click(text(screen(), app.getString(R.string.next)));
        waitForScreen(ScanFragment.class);
        // sameAs compares the size, config and pixels of the bitmap the scan received with the one
        // cropped above.
        Bitmap handed = activity.getSourceBitmap();
        assertTrue(handed.sameAs(turned));
        // Next also logs an analytics event whose btn_tag is "BtnCrop".
        assertTrue(FirebaseAnalytics.getInstance(app).getLoggedEvents().stream()
                .anyMatch(event -> "BtnCrop".equals(event.second.getString("btn_tag"))));
        // Let the scan finish (its message or its ad) before the test ends.
        waitFor("the scan's outcome", () -> ShadowDialog.getLatestDialog() != null);
    }
}
