/*
 * Wraps one android.hardware.Camera behind a SurfaceView. start opens the camera for the current
 * facing, sets its display turn and flash, and calls startPreview, which waits for surfaceReady,
 * so whichever of start and surfaceCreated comes second starts the preview. stop releases the
 * camera and nulls it, and that is what lets start open a camera again. takePicture commits the
 * device turn, then rotates the decoded JPEG in its callback and restarts the preview.
 */
package com.dorvalia.golden.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dorvalia.golden.clicks.ContextUtilsKt;

import java.io.IOException;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Live camera preview on android.hardware.Camera. start and stop may run off the main thread, so
 * every camera call is synchronized; the preview itself starts once both the camera is open and
 * the surface exists.
 */
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public enum FlashMode {ON, OFF, AUTO}

    private final boolean keepAspect;
    private final OrientationTracker orientationTracker;
    private Camera camera;
    /**
     * Kept across stop and start, so a reopened camera faces the same way; only toggleFacing
     * changes it.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private FlashMode flashMode = FlashMode.OFF;
    private boolean surfaceReady;

    public CameraPreview(Context context, boolean keepAspect) {
        super(context);
        this.keepAspect = keepAspect;
        this.orientationTracker = new OrientationTracker(context);
        getHolder().addCallback(this);
    }

    public synchronized void start() {
        // An open camera makes a second start a no-op, so repeated calls never reopen it.
        if (camera != null) {
            return;
        }
        int cameraId = findCamera(facing);
        // If no camera has this facing, camera stays null, so later calls such as takePicture see
        // no camera.
        if (cameraId < 0) {
            return;
        }
        camera = Camera.open(cameraId);
        new PreviewSizeSelector(camera, ContextUtilsKt.getScreenWidth(getContext()), ContextUtilsKt.getScreenHeight(getContext()), keepAspect);
        camera.setDisplayOrientation(displayOrientation(cameraId));
        applyFlashMode();
        orientationTracker.enable();
        // If the surface isn't ready yet, this returns at once and surfaceCreated starts the
        // preview later.
        startPreview();
    }

    public synchronized void stop() {
        orientationTracker.disable();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Switches between the back and the front camera, reopening the camera if it was running.
     */
    public synchronized void toggleFacing() {
        facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // With no open camera only the new facing is recorded for the next start. stop and start
        // re-enter this object's lock, which Java monitors allow.
        if (camera != null) {
            stop();
            start();
        }
    }

    /**
     * Steps the flash through off, auto and on.
     */
    public synchronized void toggleFlash() {
        // The case number comes from FlashModeSwitchMap for the current mode; any number other
        // than 1 or 2 falls to ON, and the camera only changes when applyFlashMode runs below.
        switch (FlashModeSwitchMap.flashModeMapAlt[flashMode.ordinal()]) {
            case 1:
                flashMode = FlashMode.OFF;
                break;
            case 2:
                flashMode = FlashMode.AUTO;
                break;
            default:
                flashMode = FlashMode.ON;
                break;
        }
        applyFlashMode();
    }

    /**
     * Focuses on a rectangle given in this view's pixels, mapped to the camera's -1000..1000 area.
     */
    public synchronized void focusOn(Rect touchRect) {
        // A zero width or height would divide by zero in toCameraAxis.
        if (camera == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Without focus-area support the areas are skipped, but autoFocus below still runs.
        if (parameters.getMaxNumFocusAreas() > 0) {
            Rect area = new Rect(toCameraAxis(touchRect.left, getWidth()), toCameraAxis(touchRect.top, getHeight()),
                    toCameraAxis(touchRect.right, getWidth()), toCameraAxis(touchRect.bottom, getHeight()));
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
        }
        camera.autoFocus(null);
    }

    /**
     * Captures a JPEG, turned upright for the way the phone was held; a failed or empty capture
     * calls onError instead.
     */
    public synchronized void takePicture(final Function1<? super Bitmap, Unit> onBitmap, final Function0<Unit> onError) {
        if (camera == null) {
            onError.invoke();
            return;
        }
        // The device turn is committed before the shutter, and pictureRotation reads the saved
        // value later, in the callback.
        orientationTracker.commitRotation();
        // Looked up now, so the callback rotates for the camera that took the shot even if facing
        // changes before it arrives.
        final int cameraId = findCamera(facing);
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    onError.invoke();
                } else {
                    onBitmap.invoke(rotate(bitmap, pictureRotation(cameraId)));
                }
                // The callback runs without this object's lock, and stop may have released and
                // nulled the camera in the meantime, hence the fresh lock and the null check.
                synchronized (CameraPreview.this) {
                    // The preview stops while a picture is taken.
                    if (camera != null) {
                        camera.startPreview();
                    }
                }
            }
        });
    }

    /** The camera is released when the view leaves the screen. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public synchronized void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open; the next surfaceCreated reattaches the holder and restarts the
        // preview.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            // A failed setPreviewDisplay leaves the preview stopped while the camera stays open.
            e.printStackTrace();
        }
    }

    private void applyFlashMode() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode;
        switch (FlashModeSwitchMap.flashModeMap[flashMode.ordinal()]) {
            case 1:
                mode = Camera.Parameters.FLASH_MODE_ON;
                break;
            case 2:
                mode = Camera.Parameters.FLASH_MODE_OFF;
                break;
            default:
                mode = Camera.Parameters.FLASH_MODE_AUTO;
                break;
        }
        // A camera without flash lists no modes.
        if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
            // An unsupported mode leaves the camera on its previous mode, while flashMode still
            // holds the new one.
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first id whose facing matches wins; -1 means the device has no such camera.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return -1;
    }

    /**
     * The app is portrait only; the front camera's picture is mirrored, so its turn is reversed.
     */
    private static int displayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // For example, a front camera mounted at 270 gives (360 - 270) % 360 = 90, and a back
        // camera at 90 gives 90.
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - info.orientation) % 360 : info.orientation;
    }

    private int pictureRotation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int deviceRotation = orientationTracker.getSavedRotation();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera at 270 with the device turned 90: (270 - 90 + 360) % 360 = 180; adding
            // 360 keeps the result from going negative.
            return (info.orientation - deviceRotation + 360) % 360;
        }
        // Back camera at 90 with the device turned 90: (90 + 90) % 360 = 180.
        return (info.orientation + deviceRotation) % 360;
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int toCameraAxis(int pixel, int size) {
        // In a 1080-pixel-wide view, pixel 0 gives -1000, 540 gives 0 and 1080 gives 1000; the
        // clamp keeps touch rects that reach past the view's edges inside the range.
        return Math.max(-1000, Math.min(1000, pixel * 2000 / size - 1000));
    }
}
