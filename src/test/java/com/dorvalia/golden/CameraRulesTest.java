package com.dorvalia.golden;

import android.hardware.Camera;

import com.dorvalia.golden.ui.camera.OrientationTracker;
import com.dorvalia.golden.ui.camera.PreviewSizeSelector;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The rules the camera rests on: the picture and preview sizes, and the device's turn. */
public class CameraRulesTest extends AppTestBase {

    /** The sizes chosen on a camera offering these, for a 720x1280 portrait screen. */
    private static Camera.Parameters chosen(String pictureSizes, String previewSizes) {
        // The size lists are set as raw parameter strings, so the camera offers exactly these.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("picture-size-values", pictureSizes);
        parameters.set("preview-size-values", previewSizes);
        // Known starting sizes, so the case where nothing is chosen can be checked.
        parameters.setPictureSize(4000, 3000);
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        // The constructor applies its choice to the camera; the object itself is not needed.
        new PreviewSizeSelector(camera, 720, 1280, true);
        return camera.getParameters();
    }

    private static String size(Camera.Size size) {
        return size.width + "x" + size.height;
    }

    @Test
    public void thePictureScalesTheScreenExactlyAndThePreviewFollowsItsRatio() {
        // 1920x1088 is off by a pixel; of the sizes within 0.1 of 16:9, 1800x1000 is the widest.
        Camera.Parameters chosen = chosen("4000x3000,1920x1088,1920x1080,1280x720", "640x480,1280x720,1800x1000,2048x1536");
        assertEquals("1920x1080", size(chosen.getPictureSize()));
        assertEquals("1800x1000", size(chosen.getPreviewSize()));

        // No preview size within 0.1: the closest ratio.
        chosen = chosen("1280x720", "352x288,640x480,1000x600");
        assertEquals("1280x720", size(chosen.getPictureSize()));
        assertEquals("1000x600", size(chosen.getPreviewSize()));

        // No picture size scales exactly: both stay as they were.
        chosen = chosen("4000x3000,1920x1200", "1280x720");
        assertEquals("4000x3000", size(chosen.getPictureSize()));
        assertEquals("640x480", size(chosen.getPreviewSize()));
    }

    @Test
    public void readingsSnapToTheNearestRightAngleAndFlatKeepsTheLast() {
        OrientationTracker tracker = new OrientationTracker(app);
        // Each pair is a reading and the rotation it snaps to. A reading exactly halfway (45, 135,
        // 225, 315) goes to the lower right angle.
        int[][] bands = {{0, 0}, {45, 0}, {46, 90}, {135, 90}, {136, 180}, {225, 180}, {226, 270}, {315, 270}, {316, 0}};
        for (int[] band : bands) {
            tracker.onOrientationChanged(band[0]);
            tracker.commitRotation();
            assertEquals(band[0] + " degrees", band[1], tracker.getSavedRotation());
        }
        tracker.onOrientationChanged(300);
        // An unknown reading, the device lying flat, is ignored: the 300 before it still commits
        // as 270.
        tracker.onOrientationChanged(OrientationTracker.ORIENTATION_UNKNOWN);
        tracker.commitRotation();
        assertEquals(270, tracker.getSavedRotation());
    }
}
